/*
 * Runs FilterFactory over every MagicFilterType value and checks three things: each call builds a
 * new filter whose class matches the type's name, NONE yields null, and getType reports the type
 * last asked for.
 */
package photo.filter.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.Locale;

import org.junit.Test;

import vendor.camera.engine.filter.effects.base.core.FilterBase;

public class FilterFactoryTest {

  // Job 16: every type gives a new filter of its own class; NONE gives null; getType follows.
  @Test
  public void createFilterGivesFreshFilterOfTheTypeAndNullForNone() {
    FilterFactory factory = new FilterFactory();
    for (MagicFilterType type : MagicFilterType.values()) {
      FilterBase first = factory.createFilter(type);
      assertSame(type, factory.getType());
      if (type == MagicFilterType.NONE) {
        assertNull(first);
        continue;
      }
      FilterBase second = factory.createFilter(type);
      // For example, a type A_B needs a class whose simple name upper-cases to ABFILTER, such as
      // ABFilter.
      assertEquals(type.name().replace("_", "") + "FILTER",
          first.getClass().getSimpleName().toUpperCase(Locale.ROOT));
      assertSame(first.getClass(), second.getClass());
      // Same class but different objects, so the factory hands out no cached filter.
      assertNotSame(first, second);
    }
    // NONE is asked again after the loop, so getType ends on NONE whatever the enum's order.
    assertNull(factory.createFilter(MagicFilterType.NONE));
    assertSame(MagicFilterType.NONE, factory.getType());
  }
}
