package app.icons

import o1.u4_2

// Built once and cached.
private var icon: s1.c_2? = null

public val FillPadlockIcon: s1.c_2
	get() {
		val current = icon
		if (current != null) return current

		val newIcon = s1.c_2.a_2(
			"IgniteLight.IconFuncFillPadlock",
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
				// Symmetric about x 12.3929: 5.53571 and 19.25 each sit about 6.857 from it.
				h(5.53571f, 23.7688f)
				b(4.90714f, 23.7688f, 4.36905f, 23.545f, 3.92143f, 23.0974f)
				b(3.47381f, 22.6498f, 3.25f, 22.1117f, 3.25f, 21.4831f)
				i(10.0545f)
				b(3.25f, 9.42594f, 3.47381f, 8.88785f, 3.92143f, 8.44023f)
				b(4.36905f, 7.99261f, 4.90714f, 7.7688f, 5.53571f, 7.7688f)
				e(6.67857f)
				i(5.48308f)
				b(6.67857f, 3.90213f, 7.23571f, 2.55451f, 8.35f, 1.44023f)
				// y -0.231201 is the only negative coordinate in this outline.
				b(9.46429f, 0.325942f, 10.8119f, -0.231201f, 12.3929f, -0.231201f)
				b(13.9738f, -0.231201f, 15.3214f, 0.325942f, 16.4357f, 1.44023f)
				b(17.55f, 2.55451f, 18.1071f, 3.90213f, 18.1071f, 5.48308f)
				i(7.7688f)
				e(19.25f)
				b(19.8786f, 7.7688f, 20.4167f, 7.99261f, 20.8643f, 8.44023f)
				b(21.3119f, 8.88785f, 21.5357f, 9.42594f, 21.5357f, 10.0545f)
				i(21.4831f)
				b(21.5357f, 22.1117f, 21.3119f, 22.6498f, 20.8643f, 23.0974f)
				b(20.4167f, 23.545f, 19.8786f, 23.7688f, 19.25f, 23.7688f)
				e(5.53571f)
				a()
				// Points lie 2.2857 from (12.3929, 15.7688), e.g. x 10.1071 and 14.6786.
				h(12.3929f, 18.0545f)
				b(13.0214f, 18.0545f, 13.5595f, 17.8307f, 14.0071f, 17.3831f)
				b(14.4548f, 16.9355f, 14.6786f, 16.3974f, 14.6786f, 15.7688f)
				b(14.6786f, 15.1402f, 14.4548f, 14.6021f, 14.0071f, 14.1545f)
				b(13.5595f, 13.7069f, 13.0214f, 13.4831f, 12.3929f, 13.4831f)
				b(11.7643f, 13.4831f, 11.2262f, 13.7069f, 10.7786f, 14.1545f)
				b(10.331f, 14.6021f, 10.1071f, 15.1402f, 10.1071f, 15.7688f)
				b(10.1071f, 16.3974f, 10.331f, 16.9355f, 10.7786f, 17.3831f)
				b(11.2262f, 17.8307f, 11.7643f, 18.0545f, 12.3929f, 18.0545f)
				a()
				// Spans x 8.96429..15.8214, 3.4286 either side of 12.3929, and ends at y 7.7688,
				// where the body outline's top edge lies.
				h(8.96429f, 7.7688f)
				e(15.8214f)
				i(5.48308f)
				b(15.8214f, 4.5307f, 15.4881f, 3.72118f, 14.8214f, 3.05451f)
				b(14.1548f, 2.38785f, 13.3452f, 2.05451f, 12.3929f, 2.05451f)
				b(11.4405f, 2.05451f, 10.631f, 2.38785f, 9.96429f, 3.05451f)
				b(9.29762f, 3.72118f, 8.96429f, 4.5307f, 8.96429f, 5.48308f)
				i(7.7688f)
				a()
			}
			s1.c_2.a_2.d(this, pathBuilder.d(), s1.k_2.b(), "", fill, 1f, null, 1f, 0f, s1.k_2.c(), s1.k_2.d(), 4f, 0f, 0f, 0f, 14336, null)
		}.f()

		// Cached only after a successful build; a throw leaves icon null.
		icon = newIcon
		return newIcon
	}
