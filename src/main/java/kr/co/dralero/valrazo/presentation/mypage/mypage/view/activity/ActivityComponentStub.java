/*
 * An abstract class with no members, so it adds no behavior of its own.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

public abstract class ActivityComponentStub {
}
