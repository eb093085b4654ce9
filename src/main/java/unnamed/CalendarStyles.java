/*
 * Resolves the theme's calendar style once and reads the item styles for day cells (normal,
 * invalid, selected, today) and year cells (normal, selected, today), plus a Paint filled with the
 * range fill color. All reads come from one TypedArray, which is recycled only after the last
 * read, because a recycled array must not be read again. Each field is final and is set exactly
 * once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;

/** Container class for all the styles used within the calendar {@link MaterialCalendar}. */
public final class CalendarStyles {

    public final CalendarItemStyle dayStyle;
    public final CalendarItemStyle dayInvalidStyle;
    public final CalendarItemStyle daySelectedStyle;
    public final CalendarItemStyle dayTodayStyle;
    public final CalendarItemStyle yearStyle;
    public final CalendarItemStyle yearSelectedStyle;
    public final CalendarItemStyle yearTodayStyle;
    public final Paint paint;

    public CalendarStyles(Context context) {
        // resolveOrThrow throws when the theme has no calendar style attribute, so construction
        // never continues with a missing style.
        int calendarStyle =
                MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName());
        TypedArray calendarAttributes =
                context.obtainStyledAttributes(calendarStyle, R.styleable.MaterialCalendar);

        // Each item style lookup passes 0 as the default resource id, which is used when the
        // calendar style does not set that attribute.
        dayStyle =
                CalendarItemStyle.fromStyle(
                        context,
                        calendarAttributes.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        dayInvalidStyle =
                CalendarItemStyle.fromStyle(
                        context,
                        calendarAttributes.getResourceId(
                                R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        daySelectedStyle =
                CalendarItemStyle.fromStyle(
                        context,
                        calendarAttributes.getResourceId(
                                R.styleable.MaterialCalendar_daySelectedStyle, 0));
        dayTodayStyle =
                CalendarItemStyle.fromStyle(
                        context,
                        calendarAttributes.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList rangeFillColorList =
                MaterialResources.getColorStateList(
                        context, calendarAttributes, R.styleable.MaterialCalendar_rangeFillColor);
        yearStyle =
                CalendarItemStyle.fromStyle(
                        context,
                        calendarAttributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        yearSelectedStyle =
                CalendarItemStyle.fromStyle(
                        context,
                        calendarAttributes.getResourceId(
                                R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        yearTodayStyle =
                CalendarItemStyle.fromStyle(
                        context,
                        calendarAttributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

        // The paint carries only the default color of the range fill list; the list's
        // state-specific colors are not used.
        paint = new Paint();
        paint.setColor(rangeFillColorList.getDefaultColor());
        // Recycling must stay after every getResourceId and getColorStateList call above.
        calendarAttributes.recycle();
    }
}
