package kr.co.dralero.valrazo.presentation.mypage.picktem;

/**
 * Single entry point that fills a MyItemPickActivity's injected members.
 */
public interface MyItemPickActivityInjector {
    void inject(MyItemPickActivity activity);
}
