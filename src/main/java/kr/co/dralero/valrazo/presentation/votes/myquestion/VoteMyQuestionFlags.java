/*
 * isEnabled always returns true; callers checking it always proceed.
 */
package kr.co.dralero.valrazo.presentation.votes.myquestion;

public abstract class VoteMyQuestionFlags {
  public static boolean isEnabled() {
      return true;
  }
}
