/*
 * Abstract Android Service adding no members; concrete subclasses must still implement onBind.
 */
package app.overlay;

import android.app.Service;

public abstract class BaseService extends Service {
}
