/*
 * Gson-mapped sign-in result with kind, name, score, experience and member_score, each defaulting
 * to empty or 0.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class SignIn(
    @SerializedName("kind") var kind: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("score") var score: Int = 0,
    @SerializedName("experience") var experience: Int = 0,
    @SerializedName("member_score") var member_score: Int = 0
)
