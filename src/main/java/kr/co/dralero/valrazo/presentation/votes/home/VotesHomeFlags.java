/*
 * isEnabled always returns true, so any check of this flag passes.
 */
package kr.co.dralero.valrazo.presentation.votes.home;

public abstract class VotesHomeFlags {
  public static boolean isEnabled() {
      return true;
  }
}
