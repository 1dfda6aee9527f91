/*
 * Prints two Calendar snapshots from get(): a fresh one first, then one fetched earlier.
 */
import java.util.Calendar;

public class Test {
    Test() {

    }

    public static void main(String[] argv) {
        Calendar c = get();
        System.out.println(get());
        System.out.println(c);
    }

    public static Calendar get() {
        return Calendar.getInstance();
    }
}
