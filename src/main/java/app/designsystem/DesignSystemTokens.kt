package app.designsystem

import s1.c_2

/**
 * Every implementation must supply all tokens from tokenA through tokenAK, because none has a
 * default.
 */
interface DesignSystemTokens {
    val tokenA: c_2
    val tokenB: c_2
    val tokenC: c_2
    val tokenD: c_2
    val tokenE: c_2
    val tokenF: c_2
    val tokenG: c_2
    val tokenH: c_2
    val tokenI: c_2
    val tokenJ: c_2
    val tokenK: c_2
    val tokenL: c_2
    val tokenM: c_2
    val tokenN: c_2
    val tokenO: c_2
    val tokenP: c_2
    val tokenQ: c_2
    val tokenR: c_2
    val tokenS: c_2
    val tokenT: c_2
    val tokenU: c_2
    val tokenV: c_2
    val tokenW: c_2
    val tokenX: c_2
    val tokenY: c_2
    val tokenZ: c_2
    val tokenAA: c_2
    val tokenAB: c_2
    val tokenAC: c_2
    val tokenAD: c_2
    val tokenAE: c_2
    val tokenAF: c_2
    val tokenAG: c_2
    val tokenAH: c_2
    val tokenAI: c_2
    val tokenAJ: c_2
    val tokenAK: c_2
}
