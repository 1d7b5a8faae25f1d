// Stand-in for SublimePicker (com.appeaser, not served): the recurrence choice reported with a pick; this picker offers no recurrence.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

public class SublimeRecurrencePicker {

    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
