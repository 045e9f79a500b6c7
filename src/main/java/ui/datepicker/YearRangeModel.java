/*
 * Contract for a year picker: start and end years can be set separately or together, a selected
 * year can be set, and the current year is read-only.
 */
package ui.datepicker;

public abstract interface YearRangeModel
{
  public abstract int getYearStart();
  
  public abstract int getYearEnd();
  
  public abstract int getCurrentYear();
  
  public abstract int getSelectedYear();
  
  public abstract void setYearStart(int paramInt);
  
  public abstract void setYearEnd(int paramInt);
  
  public abstract void setYearRange(int paramInt1, int paramInt2);
  
  public abstract void setSelectedYear(int paramInt);
}
