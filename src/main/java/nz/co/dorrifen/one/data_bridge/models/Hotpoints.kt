/*
 * Groups one record of points figures as an immutable value: six text fields, including
 * identifiers and dates, and nine numeric balance and expiry amounts as Long.
 */
package nz.co.dorrifen.one.data_bridge.models

/**
 * No field is nullable or defaulted, so a constructor call must supply every value.
 */
data class Hotpoints(
  val hotpointsAsAtDate: String,
  val hotpointsExpFrom: String,
  val hotpointsExpM1: Long,
  val hotpointsProgramType: String,
  val hotpointsID: String,
  val hotpointsEarnBalance: Long,
  val hotpointsLastAct: String,
  val hotpointsRedmBalance: Long,
  val hotpointsCloseBalance: Long,
  val hotpointsExpM2: Long,
  val hotpointsExpBalance: Long,
  val hotpointsOpenBalance: Long,
  val hotpointsBalance: Long,
  val hotpointsHashedAccountNumber : String,
  val hotpointsExpM3: Long
)
