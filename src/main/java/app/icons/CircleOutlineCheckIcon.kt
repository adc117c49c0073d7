package app.icons

import o1.u4_2

// Built once and cached.
private var icon: s1.c_2? = null

public val CircleOutlineCheckIcon: s1.c_2
	get() {
		val current = icon
		if (current != null) return current

		val newIcon = s1.c_2.a_2(
			"IgniteLight.IconFuncCircleOutlineCheck",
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
				// Each step moves the same distance on both axes, e.g. 10.32 to 18.78 and 17.52 to
				// 9.06 both differ by 8.46.
				h(10.32f, 17.52f)
				f(18.78f, 9.06f)
				f(17.1f, 7.38f)
				f(10.32f, 14.16f)
				f(6.9f, 10.74f)
				f(5.22f, 12.42f)
				f(10.32f, 17.52f)
				a()
				h(12f, 24f)
				b(10.34f, 24f, 8.78f, 23.685f, 7.32f, 23.055f)
				b(5.86f, 22.425f, 4.59f, 21.57f, 3.51f, 20.49f)
				b(2.43f, 19.41f, 1.575f, 18.14f, 0.945f, 16.68f)
				b(0.315f, 15.22f, 0f, 13.66f, 0f, 12f)
				b(0f, 10.34f, 0.315f, 8.78f, 0.945f, 7.32f)
				b(1.575f, 5.86f, 2.43f, 4.59f, 3.51f, 3.51f)
				b(4.59f, 2.43f, 5.86f, 1.575f, 7.32f, 0.945f)
				b(8.78f, 0.315f, 10.34f, 0f, 12f, 0f)
				b(13.66f, 0f, 15.22f, 0.315f, 16.68f, 0.945f)
				b(18.14f, 1.575f, 19.41f, 2.43f, 20.49f, 3.51f)
				b(21.57f, 4.59f, 22.425f, 5.86f, 23.055f, 7.32f)
				b(23.685f, 8.78f, 24f, 10.34f, 24f, 12f)
				b(24f, 13.66f, 23.685f, 15.22f, 23.055f, 16.68f)
				b(22.425f, 18.14f, 21.57f, 19.41f, 20.49f, 20.49f)
				b(19.41f, 21.57f, 18.14f, 22.425f, 16.68f, 23.055f)
				b(15.22f, 23.685f, 13.66f, 24f, 12f, 24f)
				a()
				// Reaches 2.4 and 21.6 where the outline above reaches 0 and 24, leaving a band
				// 2.4 wide around (12, 12).
				h(12f, 21.6f)
				b(14.68f, 21.6f, 16.95f, 20.67f, 18.81f, 18.81f)
				b(20.67f, 16.95f, 21.6f, 14.68f, 21.6f, 12f)
				b(21.6f, 9.32f, 20.67f, 7.05f, 18.81f, 5.19f)
				b(16.95f, 3.33f, 14.68f, 2.4f, 12f, 2.4f)
				b(9.32f, 2.4f, 7.05f, 3.33f, 5.19f, 5.19f)
				b(3.33f, 7.05f, 2.4f, 9.32f, 2.4f, 12f)
				b(2.4f, 14.68f, 3.33f, 16.95f, 5.19f, 18.81f)
				b(7.05f, 20.67f, 9.32f, 21.6f, 12f, 21.6f)
				a()
			}
			s1.c_2.a_2.d(this, pathBuilder.d(), s1.k_2.b(), "", fill, 1f, null, 1f, 0f, s1.k_2.c(), s1.k_2.d(), 4f, 0f, 0f, 0f, 14336, null)
		}.f()

		// Written after f() returns, so a failed build is retried on the next read.
		icon = newIcon
		return newIcon
	}
