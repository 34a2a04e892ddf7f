/*
 * Declares one method that returns an Intent from a Context and an Editor model object.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import kr.co.dralero.valrazo.data.lorlezo.model.Editor;

public interface EditorNavigator {

    public abstract Intent openEditorProfile(
            Context ctx, Editor editor);
}
