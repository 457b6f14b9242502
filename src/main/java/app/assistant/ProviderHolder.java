package app.assistant;

public abstract class ProviderHolder {
    public static final K6.w providerInstance;

    static {
        // The shared state starts from an empty record, that is, zero input and zero output.
        K6.M_2 state = K6.C_2.c(new UsageRecord());
        providerInstance = new K6.w(state);
    }
}
