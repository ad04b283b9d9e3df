package dalvetia.untangleme;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
