/*
 * isEnabled always returns true, so every check of this flag passes.
 */
package kr.co.dralero.valrazo.presentation.votes.detail;

public abstract class VotesDetailFlags {
  public static boolean isEnabled() {
      return true;
  }
}
