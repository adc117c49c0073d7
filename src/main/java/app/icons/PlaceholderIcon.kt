package app.icons

import o1.u4_2

// Built once and cached.
private var icon: s1.c_2? = null

public val PlaceholderIcon: s1.c_2
	get() {
		val current = icon
		if (current != null) return current

		val newIcon = s1.c_2.a_2(
			"IgniteLight.IconFuncPlaceholder",
			u2.h_2.h(24f),
			u2.h_2.h(24f),
			24f,
			24f,
			0L,
			0,
			false,
			224,
			null
		).apply {
			// Each run block only scopes its own fill and pathBuilder names; the four blocks pass
			// separate paths with the same fill.
			run {
				val fill = u4_2(o1.v1_2.d(0xFF_22_22_22), null)
				val pathBuilder = s1.e_2().apply {
					h(2.65204f, 4.49583f)
					b(1.01165f, 6.53554f, 0.0218883f, 9.1181f, 0.000536064f, 11.9195f)
					b(-0.0261656f, 14.7677f, 0.945346f, 17.4891f, 2.75994f, 19.6536f)
					// The four pieces' inner tips, (10.53, 12.37), (11.62, 11.35), (12.68, 12.41)
					// and (11.59, 13.43), all stop short of (12, 12), so the pieces never meet at
					// the centre.
					f(10.5276f, 12.3714f)
					f(2.65204f, 4.49583f)
					a()
				}
				s1.c_2.a_2.d(this, pathBuilder.d(), s1.k_2.b(), "", fill, 1f, null, 1f, 0f, s1.k_2.c(), s1.k_2.d(), 4f, 0f, 0f, 0f, 14336, null)
			}
			run {
				val fill = u4_2(o1.v1_2.d(0xFF_22_22_22), null)
				val pathBuilder = s1.e_2().apply {
					h(3.66363f, 3.38618f)
					f(11.6225f, 11.345f)
					f(20.2221f, 3.28289f)
					b(18.0791f, 1.26933f, 15.1909f, 0.0238476f, 12f, 0f)
					b(8.76338f, 0f, 5.82342f, 1.29303f, 3.66363f, 3.38618f)
					a()
				}
				s1.c_2.a_2.d(this, pathBuilder.d(), s1.k_2.b(), "", fill, 1f, null, 1f, 0f, s1.k_2.c(), s1.k_2.d(), 4f, 0f, 0f, 0f, 14336, null)
			}
			run {
				val fill = u4_2(o1.v1_2.d(0xFF_22_22_22), null)
				val pathBuilder = s1.e_2().apply {
					h(21.2495f, 4.37571f)
					f(12.6836f, 12.4062f)
					f(20.6133f, 20.3358f)
					b(22.6888f, 18.1902f, 23.9752f, 15.2775f, 23.9996f, 12.0795f)
					b(24.0217f, 9.1591f, 22.9877f, 6.47099f, 21.2495f, 4.37571f)
					a()
				}
				s1.c_2.a_2.d(this, pathBuilder.d(), s1.k_2.b(), "", fill, 1f, null, 1f, 0f, s1.k_2.c(), s1.k_2.d(), 4f, 0f, 0f, 0f, 14336, null)
			}
			run {
				val fill = u4_2(o1.v1_2.d(0xFF_22_22_22), null)
				val pathBuilder = s1.e_2().apply {
					h(19.5045f, 21.3483f)
					f(11.5888f, 13.4326f)
					f(3.78998f, 20.744f)
					b(5.99254f, 22.8343f, 8.86998f, 23.98f, 11.9201f, 23.999f)
					e(12f)
					b(14.8384f, 23.999f, 17.4486f, 23.0047f, 19.5045f, 21.3483f)
					a()
				}
				s1.c_2.a_2.d(this, pathBuilder.d(), s1.k_2.b(), "", fill, 1f, null, 1f, 0f, s1.k_2.c(), s1.k_2.d(), 4f, 0f, 0f, 0f, 14336, null)
			}
		}.f()

		// Written only after every block and f() succeed; a throw leaves icon null for a retry.
		icon = newIcon
		return newIcon
	}
