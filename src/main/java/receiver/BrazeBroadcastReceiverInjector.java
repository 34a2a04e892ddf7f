package receiver;

import kr.co.dralero.valrazo.presentation.util.broadcast.BrazeBroadcastReceiver;

/**
 * BaseBroadcastReceiver.inject casts the application component to this type.
 */
public interface BrazeBroadcastReceiverInjector {
    void injectBrazeBroadcastReceiver(BrazeBroadcastReceiver receiver);
}
