/*
 * isEnabled always returns true, so this flag never disables anything.
 */
package kr.co.dralero.valrazo.presentation.votes.terms;

public abstract class VoteTermsFlags {
  public static boolean isEnabled() {
      return true;
  }
}
