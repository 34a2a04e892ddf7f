/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package kr.co.dralero.valrazo.presentation.votes.terms;

public abstract class VoteTermsMarker {
}
