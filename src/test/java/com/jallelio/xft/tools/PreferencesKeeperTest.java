/*
 * Round-trips a bean through PreferencesKeeper under Robolectric's application context. It writes
 * a filled Record, reads it back by its class name, checks each field type survives, then clears
 * that name. After clearing, reading still yields a Record, but with its id back to null.
 */
package com.jallelio.xft.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logged-in member is kept as a record through its getters and read back through its setters. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesKeeperTest {

    /**
     * Public and static, with the implicit no-argument constructor, because reading back gets only
     * the class name to rebuild it from.
     */
    public static class Record {
        /**
         * The four fields cover a String, an int, a boolean and a boxed Double. Each type has to
         * survive the round trip.
         */
        private String id;
        private int roleId;
        private boolean vip;
        private Double amount;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public int getRoleId() { return roleId; }
        public void setRoleId(int roleId) { this.roleId = roleId; }
        public boolean getVip() { return vip; }
        public void setVip(boolean vip) { this.vip = vip; }
        public Double getAmount() { return amount; }
        public void setAmount(Double amount) { this.amount = amount; }
    }

    @Test
    public void writesReadsBackAndClearsARecord() throws Exception {
        PreferencesKeeper keeper = new PreferencesKeeper(RuntimeEnvironment.getApplication());
        Record record = new Record();
        record.setId("42");
        record.setRoleId(3);
        record.setVip(true);
        record.setAmount(12.5);
        keeper.wirtePreference(record);

        Record read = (Record) keeper.readPreference(Record.class.getName());
        assertEquals("42", read.getId());
        assertEquals(3, read.getRoleId());
        assertTrue(read.getVip());
        // A delta of 0 demands the exact value back. 12.5 is exactly representable as a double, so
        // no rounding slack is needed.
        assertEquals(12.5, read.getAmount(), 0);

        keeper.clearPreference(Record.class.getName());
        // The cast and the getId call show that reading a cleared name is expected to return an
        // empty Record rather than null.
        assertNull(((Record) keeper.readPreference(Record.class.getName())).getId());
    }
}
