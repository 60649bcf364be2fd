/*
 * Enumerates the two adjustment kinds, permanent with code 1 and temporary with code 2. The
 * constructor takes the label before the code, unlike the sibling enums.
 */
package com.dorletro.focustoresaojie.bean;

public enum ScheduleType {
  LASTING("永久调整",1),TEMP("临时调整",2);

  private String remark;

  private int code;

  ScheduleType(String remark,int code){
    this.remark = remark;
    this.code = code;
  }

  /**
   * Any code other than 1 or 2 returns null, so check for null before calling code() or remark().
   */
  public static ScheduleType valueOf(int code){
    switch (code){
      case 1:
        return LASTING;
      case 2:
        return TEMP;
    }
    return null;
  }
  public String remark(){
    return remark;
  }
  public int code(){return  code;}
}
