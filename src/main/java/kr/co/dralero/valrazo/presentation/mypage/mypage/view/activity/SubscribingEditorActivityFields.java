/*
 * Three static setters that write navigation and intent-factory dependencies into
 * SubscribingEditorActivity fields.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity;

import app.navigation.CreateLorleZoIntent;
import app.navigation.EditorNavigator;
import app.navigation.MainTabIntentFactory;

/**
 * Setter names differ from fields: editorProvider goes to createLorleZoEditorDetailIntent,
 * draftProvider to createLorleZoIntent, publisher to editorIntentFactory.
 */
public abstract class SubscribingEditorActivityFields {
    public static void setEditorProvider(SubscribingEditorActivity uroot, EditorNavigator editorProvider) {
        uroot.createLorleZoEditorDetailIntent = editorProvider;
    }

    public static void setDraftProvider(SubscribingEditorActivity uroot, CreateLorleZoIntent draftProvider) {
        // Each of the three setters takes a different type, so a mixed-up call fails to compile
        // instead of storing the wrong object.
        uroot.createLorleZoIntent = draftProvider;
    }

    public static void setPublisher(SubscribingEditorActivity uroot, MainTabIntentFactory publisher) {
        uroot.editorIntentFactory = publisher;
    }
}
