/*
 * isEnabled always returns true, so every caller sees this enabled.
 */
package kr.co.dralero.valrazo.presentation.votes.write;

public abstract class VoteWriteFlags {
  public static boolean isEnabled() {
      return true;
  }
}
