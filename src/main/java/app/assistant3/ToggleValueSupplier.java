package app.assistant3;

import com.elraro.assistant.MainActivity;

public final class ToggleValueSupplier implements l5.a_2 {

    public final boolean initialValue;

    /**
     * Each b() call builds a new state holding initialValue, passed together with p0.P_2.q.
     */
    public ToggleValueSupplier(boolean z) {
        this.initialValue = z;
    }

    @Override
    public final Object b() {
        int stable = MainActivity.stable;
        return p0.d_2.J(initialValue, p0.P_2.q);
    }
}
