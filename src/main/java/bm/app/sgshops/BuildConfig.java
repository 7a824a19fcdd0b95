package bm.app.sgshops;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
