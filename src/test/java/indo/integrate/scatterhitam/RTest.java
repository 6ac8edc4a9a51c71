/*
 * Reads every public static int field of each class nested in R by reflection and checks three
 * rules: each id's top byte is 0x7f, all fields of one nested class share a middle type byte, no
 * two nested classes share it, and no id repeats.
 */
package indo.integrate.scatterhitam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void idsLieInThePackageWithOneTypeByteAClassAndNoneRepeats() throws Exception {
    Map<Class<?>, Integer> byteOf = new HashMap<>();
    Map<Integer, Class<?>> ownerOf = new HashMap<>();
    Set<Integer> ids = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        int id = field.getInt(null);
        // Bits 16 to 23 hold the type byte, so 0x7f020001 yields 0x02.
        int typeByte = (id >> 16) & 0xff;
        String name = "R." + type.getSimpleName() + "." + field.getName();
        assertEquals(name + " package", 0x7f, id >>> 24);
        // The first field seen fixes the class's byte; later fields must match it.
        assertEquals(name + " type byte", (int) byteOf.computeIfAbsent(type, t -> typeByte), typeByte);
        assertEquals(name + " shares a type byte", ownerOf.computeIfAbsent(typeByte, b -> type), type);
        assertTrue(name + " repeats an id", ids.add(id));
      }
    }
  }
}
