package app.icons

import o1.u4_2

// Built once and cached.
private var icon: s1.c_2? = null

public val FillLocalAtmIcon: s1.c_2
	get() {
		// Copied to a local because icon is a mutable top-level var, which Kotlin will not
		// smart-cast after the null check.
		val current = icon
		if (current != null) return current

		val newIcon = s1.c_2.a_2(
			"IgniteLight.IconFuncFillLocalAtm",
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
			val fill = u4_2(o1.v1_2.d(0xFF_22_22_22), null)
			val pathBuilder = s1.e_2().apply {
				h(10.8f, 18f)
				e(13.2f)
				i(16.8f)
				e(14.4f)
				b(14.74f, 16.8f, 15.025f, 16.685f, 15.255f, 16.455f)
				b(15.485f, 16.225f, 15.6f, 15.94f, 15.6f, 15.6f)
				i(12f)
				b(15.6f, 11.66f, 15.485f, 11.375f, 15.255f, 11.145f)
				b(15.025f, 10.915f, 14.74f, 10.8f, 14.4f, 10.8f)
				e(10.8f)
				i(9.60002f)
				e(15.6f)
				i(7.20002f)
				e(13.2f)
				i(6.00002f)
				e(10.8f)
				i(7.20002f)
				e(9.6f)
				b(9.26f, 7.20002f, 8.975f, 7.31502f, 8.745f, 7.54502f)
				b(8.515f, 7.77502f, 8.4f, 8.06002f, 8.4f, 8.40002f)
				i(12f)
				b(8.4f, 12.34f, 8.515f, 12.625f, 8.745f, 12.855f)
				b(8.975f, 13.085f, 9.26f, 13.2f, 9.6f, 13.2f)
				e(13.2f)
				i(14.4f)
				e(8.4f)
				i(16.8f)
				e(10.8f)
				i(18f)
				a()
				// This outline spans x 0..24 but only y 2.4..21.6; each corner moves 2.4 on both
				// axes, e.g. (2.4, 21.6) to (0, 19.2).
				h(2.4f, 21.6f)
				b(1.74f, 21.6f, 1.175f, 21.365f, 0.705f, 20.895f)
				b(0.235f, 20.425f, 0f, 19.86f, 0f, 19.2f)
				i(4.80002f)
				b(0f, 4.14002f, 0.235f, 3.57502f, 0.705f, 3.10502f)
				b(1.175f, 2.63502f, 1.74f, 2.40002f, 2.4f, 2.40002f)
				e(21.6f)
				b(22.26f, 2.40002f, 22.825f, 2.63502f, 23.295f, 3.10502f)
				b(23.765f, 3.57502f, 24f, 4.14002f, 24f, 4.80002f)
				i(19.2f)
				b(24f, 19.86f, 23.765f, 20.425f, 23.295f, 20.895f)
				b(22.825f, 21.365f, 22.26f, 21.6f, 21.6f, 21.6f)
				e(2.4f)
				a()
			}
			s1.c_2.a_2.d(this, pathBuilder.d(), s1.k_2.b(), "", fill, 1f, null, 1f, 0f, s1.k_2.c(), s1.k_2.d(), 4f, 0f, 0f, 0f, 14336, null)
		}.f()

		// Written only after f() returns, so a build that throws leaves icon null and the next
		// read builds again.
		icon = newIcon
		return newIcon
	}
