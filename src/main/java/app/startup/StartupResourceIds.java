package app.startup;

/** Resource id named androidx_startup. */
public abstract class StartupResourceIds {
  /**
   * The raw value must stay in step with the app's packaged resources.
   */
  public static final int androidx_startup = 2131951735;
}
