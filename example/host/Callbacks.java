/*
 * Answers any of the SDK's callback interfaces with a proxy that keeps the last call, its method
 * and arguments, and prints it as a line when a label is given. await runs the main looper, where
 * the SDK's tasks post their answers, until that call has come.
 */
package host;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowLooper;

public final class Callbacks implements InvocationHandler {

    private final String label;
    private volatile String method;
    private volatile Object[] args;

    public Callbacks(String label) {
        this.label = label;
    }

    @SuppressWarnings("unchecked")
    public <T> T as(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public Object invoke(Object proxy, Method called, Object[] arguments) {
        if (called.getDeclaringClass() == Object.class) {
            return called.getName().equals("equals") ? proxy == arguments[0] : System.identityHashCode(proxy);
        }
        args = arguments == null ? new Object[0] : arguments;
        method = called.getName();
        if (label != null) {
            System.out.println(label + " -> " + method + " " + describe(args));
        }
        return null;
    }

    /** Waits up to ten seconds for the call and checks it was the expected method. */
    public Object[] await(String expected) throws InterruptedException {
        for (int i = 0; i < 1000 && method == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(describe(args), expected, method);
        return args;
    }

    /** Models print as their getters' values, lists element by element. */
    static String describe(Object value) {
        if (value instanceof Object[]) {
            value = Arrays.asList((Object[]) value);
        }
        if (value instanceof List) {
            List<String> items = new ArrayList<String>();
            for (Object item : (List<?>) value) {
                items.add(describe(item));
            }
            return items.toString();
        }
        if (value == null || value instanceof Enum || !value.getClass().getName().contains(".api.model.")) {
            return String.valueOf(value);
        }
        StringBuilder out = new StringBuilder("{");
        for (Method getter : value.getClass().getMethods()) {
            if (getter.getParameterTypes().length == 0 && getter.getDeclaringClass() == value.getClass()
                    && getter.getName().matches("(get|is).+")) {
                try {
                    out.append(out.length() > 1 ? ", " : "").append(getter.getName().replaceFirst("^(get|is)", ""))
                            .append('=').append(describe(getter.invoke(value)));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return out.append('}').toString();
    }
}
