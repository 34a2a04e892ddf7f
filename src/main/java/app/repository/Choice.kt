/*
 * Five singleton choices in a sealed class, so a when over Choice needs no else branch.
 */
package app.repository

sealed class Choice {
    object FirstChoice : Choice()
    object SecondChoice : Choice()
    object ThirdChoice : Choice()
    object FourthChoice : Choice()
    object FifthChoice : Choice()
}
