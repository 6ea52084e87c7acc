/*
 * The outcome of a redeem request: Success, or Failed with an error code and needCoin.
 */
package app.recycle

sealed class RecycleState {
    data class Failed(val errorCode: Int, val needCoin: Int): RecycleState()
    object Success : RecycleState()
}
