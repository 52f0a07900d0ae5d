package app.util;

/**
 * Takes the value a binding is given for a variable its layout does not show.
 */
public final class BindingVariables {
    private BindingVariables() {
    }

    public static void receive(Object variable) {
    }
}
