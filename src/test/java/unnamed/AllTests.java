package unnamed;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** The MIDlet is started once per run, so the classes run in this order: connecting comes after
 * the server menu's tests and before the features'. */
@RunWith(Suite.class)
@Suite.SuiteClasses({ScreensTest.class, ConnectTest.class, FeaturesTest.class, RecordsTest.class})
public class AllTests {
}
