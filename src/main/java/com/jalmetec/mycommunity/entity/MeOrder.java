/*
 * Holds one person's record as plain mutable fields: identity and personal details, employment
 * details, stay and visit times, an image path, and creation, edit and delete bookkeeping. Each
 * instance field has a getter and setter that store and return the value with no checks or
 * conversion. Several groups of int codes live in static fields with static getters and setters:
 * ID card type, work type, work status, resident type and property management. Because they are
 * static, every instance shares them, and reassigning one changes it for the whole process.
 * toString renders the instance state for logs with two values hidden.
 */
package com.jalmetec.mycommunity.entity;

import java.util.Date;

/**
 * With the implicit default constructor, a new instance starts with every int at 0 and every
 * String and Date at null until the setters run.
 */
public class MeOrder extends Entity {
	/**
	 ***********个人信息*******************
	 */
	private  int Id;

	private String name;//姓名

	private int Sex;//性别

	private int Nationality;//国籍

	private int birthplace;//籍贯

	/**
	 * Birthday is held as an int, not a Date, and this class applies no encoding to it, so the
	 * meaning of the number depends on the code that sets it.
	 */
	private int Birthday;//出生年月


	private int Idcard_type;//证件类型
	/**
	 * The IDCARD_TYPE_* codes are static but not final, so every instance reads the same values
	 * and their static setters can replace them for the whole process. Idcard_type is an
	 * independent int, and its setter does not check it against these codes.
	 */
	public static int IDCARD_TYPE_CHINA= 0 ;//中国公民身份证
	public static int IDCARD_TYPE_POROTECTION= 1 ;//中国人民解放军军官证
	public static int IDCARD_TYPE_FOREIGH= 2 ;//外国人居留证

	/**
	 * IDcared is stored as a String, so any leading zeros or letters in the number are kept as
	 * given, and toString prints it in full.
	 */
	private String IDcared;//身份证号
	private String Mobile;//手机号码
	private String Telephone;//电话号码

	private int Education;//教育程度
	private String Ethnic_group;//民族
	/**
	 * Live_type is a free String, separate from the int Type field below that pairs with the
	 * TYPE_* codes, and this class does not keep the two in step.
	 */
	private String Live_type;//居住类型  业主，租客，游客

	/**
	 ***********工作信息*******************
	 */
	private int Work_type;//员工类型
	/**
	 * Work_type pairs with these WORK_TYPE_* codes 0 to 3, and like the other code groups they can
	 * be reassigned through their static setters.
	 */
	public static int WORK_TYPE_CONTRACT= 0 ;//劳务合同制
	public static int WORK_TYPE_LABOR= 1 ;//劳务合同制
	public static int WORK_TYPE_TEMP= 2 ;//临时
	public static int WORK_TYPE_ELSE= 3 ;//其他
	/**
	 * username is an int and Job_number a String; they are separate fields, and nothing here
	 * copies one into the other.
	 */
	private int username;//工号
	private String Password;//密码
	private String Job_number;//工号
	private String Emergency_contact;//紧急联系人
	private String Emergency_mobile;//紧急联系人电话
	private String Bank_card;//工资卡号
	private String Social_security;//社保号

	/**
	 * Status matches STAUTS_IN, STAUTS_OUT and STAUTS_ELSE only while those static values keep
	 * their initial 0, 1 and 2.
	 */
	private int Status;//工作状态  0在职    1离职      2试用期
	public static int STAUTS_IN= 0 ;//在职
	public static int STAUTS_OUT= 1 ;//离职
	public static int STAUTS_ELSE= 2 ;//..试用


	/**
	 * The Date setters store the reference they are given, and the getters return that same
	 * object, so a caller that later mutates the Date also changes this record.
	 */
	private Date Joined_date;//入职时间
	private Date Confirmation_date;//转正日期
	private Date Leave_date;//离职日期

	private int Postion_id;//职务

	private int Rank_id;//职级



	/**
	 ***********动态信息*******************
	 */
	private Date Checkin_date;//入住时间
	private Date Checkout_date;//退房时间

	/**
	 * The TYPE_* resident codes start at 1, so a new instance whose Type is still the default 0
	 * matches none of them; for example, TYPE_OWNER is 1, not 0.
	 */
	public static int TYPE_OWNER= 1 ;//业主
	public static int TYPE_LESSEE= 2 ;//租客
	public static int TYPE_TOURIST= 3 ;//游客
	public static int TYPE_VISITOR= 4 ;//访客

	private Date visit_time;//拜访时间
	private Date Leave_time;//离开时间

	private String Reason;//离开原因
	private String Pass_number;//通行证


	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	/**
	 业主类型  业主，租客，游客
	 */
	private int Type;


	/**
	 * Type is the int compared against the TYPE_* codes, and setType accepts any value, including
	 * ones outside 1 to 4.
	 */
	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	private String image; //头像

	private Date Create_time;
	private int Create_who;
	private Date Edit_time;
	private int Edit_who;
	/**
	 * The setter only stores the IsDelete flag; nothing in this class removes or hides the object
	 * when it is set.
	 */
	private int IsDelete; //0未删除  1删除

	/**
	 * PROPERTY_MANAGEMENT is 0, the same value as IDCARD_TYPE_CHINA, WORK_TYPE_CONTRACT and
	 * STAUTS_IN, so a raw 0 only has meaning together with the field it sits in.
	 */
	public static int PROPERTY_MANAGEMENT= 0 ;//物业管理

	public static int getPropertyManagement() {
		return PROPERTY_MANAGEMENT;
	}

	/**
	 * Writes the shared static value, so every later read of PROPERTY_MANAGEMENT sees the new
	 * number, whichever instance or caller reads it.
	 */
	public static void setPropertyManagement(int propertyManagement) {
		PROPERTY_MANAGEMENT = propertyManagement;
	}

	public static int getTypeOwner() {
		return TYPE_OWNER;
	}

	/**
	 * The static setters for the TYPE_* codes change the shared code, not any instance's Type.
	 * After setTypeOwner(5), for example, a record whose Type is still 1 no longer equals
	 * TYPE_OWNER.
	 */
	public static void setTypeOwner(int typeOwner) {
		TYPE_OWNER = typeOwner;
	}

	public static int getTypeLessee() {
		return TYPE_LESSEE;
	}

	public static void setTypeLessee(int typeLessee) {
		TYPE_LESSEE = typeLessee;
	}

	public static int getTypeTourist() {
		return TYPE_TOURIST;
	}

	public static void setTypeTourist(int typeTourist) {
		TYPE_TOURIST = typeTourist;
	}

	public static int getTypeVisitor() {
		return TYPE_VISITOR;
	}

	public static void setTypeVisitor(int typeVisitor) {
		TYPE_VISITOR = typeVisitor;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public int getNationality() {
		return Nationality;
	}

	public void setNationality(int nationality) {
		Nationality = nationality;
	}

	public int getBirthplace() {
		return birthplace;
	}

	public void setBirthplace(int birthplace) {
		this.birthplace = birthplace;
	}

	public int getBirthday() {
		return Birthday;
	}

	public void setBirthday(int birthday) {
		Birthday = birthday;
	}

	public int getIdcard_type() {
		return Idcard_type;
	}

	public void setIdcard_type(int idcard_type) {
		Idcard_type = idcard_type;
	}

	public static int getIdcardTypeChina() {
		return IDCARD_TYPE_CHINA;
	}

	public static void setIdcardTypeChina(int idcardTypeChina) {
		IDCARD_TYPE_CHINA = idcardTypeChina;
	}

	public static int getIdcardTypePorotection() {
		return IDCARD_TYPE_POROTECTION;
	}

	public static void setIdcardTypePorotection(int idcardTypePorotection) {
		IDCARD_TYPE_POROTECTION = idcardTypePorotection;
	}

	public static int getIdcardTypeForeigh() {
		return IDCARD_TYPE_FOREIGH;
	}

	public static void setIdcardTypeForeigh(int idcardTypeForeigh) {
		IDCARD_TYPE_FOREIGH = idcardTypeForeigh;
	}

	public String getIDcared() {
		return IDcared;
	}

	public void setIDcared(String IDcared) {
		this.IDcared = IDcared;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		Mobile = mobile;
	}

	public String getTelephone() {
		return Telephone;
	}

	public void setTelephone(String telephone) {
		Telephone = telephone;
	}

	public int getEducation() {
		return Education;
	}

	public void setEducation(int education) {
		Education = education;
	}

	public String getEthnic_group() {
		return Ethnic_group;
	}

	public void setEthnic_group(String ethnic_group) {
		Ethnic_group = ethnic_group;
	}

	public String getLive_type() {
		return Live_type;
	}

	public void setLive_type(String live_type) {
		Live_type = live_type;
	}

	public int getWork_type() {
		return Work_type;
	}

	public void setWork_type(int work_type) {
		Work_type = work_type;
	}

	public static int getWorkTypeContract() {
		return WORK_TYPE_CONTRACT;
	}

	public static void setWorkTypeContract(int workTypeContract) {
		WORK_TYPE_CONTRACT = workTypeContract;
	}

	public static int getWorkTypeLabor() {
		return WORK_TYPE_LABOR;
	}

	public static void setWorkTypeLabor(int workTypeLabor) {
		WORK_TYPE_LABOR = workTypeLabor;
	}

	public static int getWorkTypeTemp() {
		return WORK_TYPE_TEMP;
	}

	public static void setWorkTypeTemp(int workTypeTemp) {
		WORK_TYPE_TEMP = workTypeTemp;
	}

	public static int getWorkTypeElse() {
		return WORK_TYPE_ELSE;
	}

	public static void setWorkTypeElse(int workTypeElse) {
		WORK_TYPE_ELSE = workTypeElse;
	}

	public int getUsername() {
		return username;
	}

	public void setUsername(int username) {
		this.username = username;
	}

	public String getPassword() {
		return Password;
	}

	/**
	 * The password is stored as given. toString prints *** in its place, as it does for Bank_card,
	 * but this getter still returns the real value.
	 */
	public void setPassword(String password) {
		Password = password;
	}

	public String getJob_number() {
		return Job_number;
	}

	public void setJob_number(String job_number) {
		Job_number = job_number;
	}

	public String getEmergency_contact() {
		return Emergency_contact;
	}

	public void setEmergency_contact(String emergency_contact) {
		Emergency_contact = emergency_contact;
	}

	public String getEmergency_mobile() {
		return Emergency_mobile;
	}

	public void setEmergency_mobile(String emergency_mobile) {
		Emergency_mobile = emergency_mobile;
	}

	public String getBank_card() {
		return Bank_card;
	}

	public void setBank_card(String bank_card) {
		Bank_card = bank_card;
	}

	public String getSocial_security() {
		return Social_security;
	}

	public void setSocial_security(String social_security) {
		Social_security = social_security;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public static int getStautsIn() {
		return STAUTS_IN;
	}

	public static void setStautsIn(int stautsIn) {
		STAUTS_IN = stautsIn;
	}

	public static int getStautsOut() {
		return STAUTS_OUT;
	}

	public static void setStautsOut(int stautsOut) {
		STAUTS_OUT = stautsOut;
	}

	public static int getStautsElse() {
		return STAUTS_ELSE;
	}

	public static void setStautsElse(int stautsElse) {
		STAUTS_ELSE = stautsElse;
	}

	public Date getJoined_date() {
		return Joined_date;
	}

	public void setJoined_date(Date joined_date) {
		Joined_date = joined_date;
	}

	public Date getConfirmation_date() {
		return Confirmation_date;
	}

	public void setConfirmation_date(Date confirmation_date) {
		Confirmation_date = confirmation_date;
	}

	public Date getLeave_date() {
		return Leave_date;
	}

	public void setLeave_date(Date leave_date) {
		Leave_date = leave_date;
	}

	public int getPostion_id() {
		return Postion_id;
	}

	public void setPostion_id(int postion_id) {
		Postion_id = postion_id;
	}

	public int getRank_id() {
		return Rank_id;
	}

	public void setRank_id(int rank_id) {
		Rank_id = rank_id;
	}

	public Date getCheckin_date() {
		return Checkin_date;
	}

	public void setCheckin_date(Date checkin_date) {
		Checkin_date = checkin_date;
	}

	public Date getCheckout_date() {
		return Checkout_date;
	}

	public void setCheckout_date(Date checkout_date) {
		Checkout_date = checkout_date;
	}

	public Date getVisit_time() {
		return visit_time;
	}

	public void setVisit_time(Date visit_time) {
		this.visit_time = visit_time;
	}

	public Date getLeave_time() {
		return Leave_time;
	}

	public void setLeave_time(Date leave_time) {
		Leave_time = leave_time;
	}

	public String getReason() {
		return Reason;
	}

	public void setReason(String reason) {
		Reason = reason;
	}

	public String getPass_number() {
		return Pass_number;
	}

	public void setPass_number(String pass_number) {
		Pass_number = pass_number;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public Date getCreate_time() {
		return Create_time;
	}

	public void setCreate_time(Date create_time) {
		Create_time = create_time;
	}

	public int getCreate_who() {
		return Create_who;
	}

	public void setCreate_who(int create_who) {
		Create_who = create_who;
	}

	public Date getEdit_time() {
		return Edit_time;
	}

	public void setEdit_time(Date edit_time) {
		Edit_time = edit_time;
	}

	public int getEdit_who() {
		return Edit_who;
	}

	public void setEdit_who(int edit_who) {
		Edit_who = edit_who;
	}

	public int getIsDelete() {
		return IsDelete;
	}

	public void setIsDelete(int isDelete) {
		IsDelete = isDelete;
	}

	/**
	 * Type is written under the label DryCleanType rather than its field name, and none of the
	 * static code fields are included.
	 */
	@Override
	public String toString() {
		// Prints every instance field by direct concatenation, with Password and Bank_card masked.
		// Null Strings and Dates appear as "null".
		return "MeOrder{" +
				"Id=" + Id +
				", DryCleanType=" + Type +
				", name='" + name + '\'' +
				", Sex=" + Sex +
				", Nationality=" + Nationality +
				", birthplace=" + birthplace +
				", Birthday=" + Birthday +
				", Idcard_type=" + Idcard_type +
				", IDcared='" + IDcared + '\'' +
				", Mobile='" + Mobile + '\'' +
				", Telephone='" + Telephone + '\'' +
				", Education=" + Education +
				", Ethnic_group='" + Ethnic_group + '\'' +
				", Live_type='" + Live_type + '\'' +
				", Work_type=" + Work_type +
				", username=" + username +
				", Password='***'" +
				", Job_number='" + Job_number + '\'' +
				", Emergency_contact='" + Emergency_contact + '\'' +
				", Emergency_mobile='" + Emergency_mobile + '\'' +
				", Bank_card='***'" +
				", Social_security='" + Social_security + '\'' +
				", Status=" + Status +
				", Joined_date=" + Joined_date +
				", Confirmation_date=" + Confirmation_date +
				", Leave_date=" + Leave_date +
				", Postion_id=" + Postion_id +
				", Rank_id=" + Rank_id +
				", Checkin_date=" + Checkin_date +
				", Checkout_date=" + Checkout_date +
				", visit_time=" + visit_time +
				", Leave_time=" + Leave_time +
				", Reason='" + Reason + '\'' +
				", Pass_number='" + Pass_number + '\'' +
				", image='" + image + '\'' +
				", Create_time=" + Create_time +
				", Create_who=" + Create_who +
				", Edit_time=" + Edit_time +
				", Edit_who=" + Edit_who +
				", IsDelete=" + IsDelete +
				'}';
	}
}
