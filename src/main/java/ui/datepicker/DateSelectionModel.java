/*
 * Contract for a date picker's year, month, selected day and current day; only the current day has
 * no setter.
 */
package ui.datepicker;

public abstract interface DateSelectionModel
{
  public abstract int getSelectedDay();
  
  public abstract void setSelectedDay(int paramInt);
  
  public abstract int getCurrentDay();
  
  public abstract int getYear();
  
  public abstract int getMonth();
  
  public abstract void setYear(int paramInt);
  
  public abstract void setMonth(int paramInt);
  
  public abstract void setYearMonth(int paramInt1, int paramInt2);
}
