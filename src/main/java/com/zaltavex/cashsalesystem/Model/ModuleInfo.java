/*
 * Describes one program entry for an organisation and user: module, sub-module and program codes,
 * form code, description, report parameters and an Auto_Approve value. Every field is public and
 * also has a getter and setter, and both routes read and write the same state. No method combines
 * fields.
 */
package com.zaltavex.cashsalesystem.Model;

public class ModuleInfo {
     /**
      * Module_Code and ModCode, Sub_Module_Code and SubModCode, and Program_Code and ProgCode are
      * separate fields. Setting one leaves the other unchanged, so code that fills only one of a
      * pair reads null from the other. All fields start as null.
      */
     public String Org_Code,    Module_Code,    Sub_Module_Code,    Program_Code,    Create_Date,    User_ID,SrNo,    ProgCode,    ProgDesc,    FormCode,    ModCode,    SubModCode,    ParameterReport,Auto_Approve;

     /**
      * Parameter1 is separate from ParameterReport and has its own accessors; setting one does not
      * change the other.
      */
     public String Parameter1;

     /**
      * Auto_Approve is a string, so any flag meaning depends on the exact text that callers store
      * and compare.
      */
     public String getAuto_Approve() {
          return Auto_Approve;
     }

     public void setAuto_Approve(String auto_Approve) {
          Auto_Approve = auto_Approve;
     }

     public void setCreate_Date(String create_Date) {
          Create_Date = create_Date;
     }

     public void setFormCode(String formCode) {
          FormCode = formCode;
     }

     public void setModCode(String modCode) {
          ModCode = modCode;
     }

     public void setModule_Code(String module_Code) {
          Module_Code = module_Code;
     }

     public void setOrg_Code(String org_Code) {
          Org_Code = org_Code;
     }

     public void setParameter1(String parameter1) {
          Parameter1 = parameter1;
     }

     public void setParameterReport(String parameterReport) {
          ParameterReport = parameterReport;
     }

     public void setProgCode(String progCode) {
          ProgCode = progCode;
     }

     public void setProgDesc(String progDesc) {
          ProgDesc = progDesc;
     }

     public void setProgram_Code(String program_Code) {
          Program_Code = program_Code;
     }

     public void setSrNo(String srNo) {
          SrNo = srNo;
     }

     public void setSubModCode(String subModCode) {
          SubModCode = subModCode;
     }

     public void setSub_Module_Code(String sub_Module_Code) {
          Sub_Module_Code = sub_Module_Code;
     }

     public void setUser_ID(String user_ID) {
          User_ID = user_ID;
     }

     public String getCreate_Date() {
          return Create_Date;
     }

     public String getFormCode() {
          return FormCode;
     }

     public String getModCode() {
          return ModCode;
     }

     public String getModule_Code() {
          return Module_Code;
     }

     public String getOrg_Code() {
          return Org_Code;
     }

     public String getParameter1() {
          return Parameter1;
     }

     public String getParameterReport() {
          return ParameterReport;
     }

     public String getProgCode() {
          return ProgCode;
     }

     public String getProgDesc() {
          return ProgDesc;
     }

     public String getProgram_Code() {
          return Program_Code;
     }

     public String getSrNo() {
          return SrNo;
     }

     public String getSubModCode() {
          return SubModCode;
     }

     public String getSub_Module_Code() {
          return Sub_Module_Code;
     }

     public String getUser_ID() {
          return User_ID;
     }
}
