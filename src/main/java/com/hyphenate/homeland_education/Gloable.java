/*
 * Builds the server endpoint addresses the app calls and holds them as public static strings,
 * computed once when the class is first initialized. The base address ehetuURL comes from
 * getIPAdress. That method prefers an address cached under key_ip_address and falls back to
 * RelaseIp. Every field from jcaptcha down is that base plus a relative path, except the two
 * courseware addresses, which use GENSEE_DOMAIN instead. Java runs these initializers top to
 * bottom, so each field that getIPAdress or a concatenation reads must be declared above the field
 * that reads it.
 */
package com.hyphenate.homeland_education;

import android.text.TextUtils;

import com.hyphenate.homeland_education.shap.Shap;
import com.hyphenate.homeland_education.util.T;


/**
 * Every member is static, so callers read the fields directly through the class name. Because none
 * of the fields are final, any code can reassign one. Reassigning ehetuURL afterwards does not
 * change the URLs already concatenated from it.
 */
public class Gloable {
    /**
     * A fixed absolute address that is not derived from ehetuURL. Switching the base through the
     * cached key therefore leaves this value unchanged.
     */
    public static String ALIPAY_HUIDIAO = "http://app.example/m/payMessage.action";

    /**
     * Read by the two COURSEWARE initializers further down. It must stay declared above them, or
     * they would see null while the class initializes.
     */
    public static String GENSEE_DOMAIN = "live.gensee.example";
    public static String GENSEE_PASSWORD = "GENSEE_PASSWORD_PLACEHOLDER";
    public static String GENSEE_USERNAME = "admin@app.example";

    private static String LocalIp = "http://192.168.1.11/";
    private static String LocalIps = "http://192.168.1.178:8087/";
	/**
	 * Must stay declared above ehetuURL. getIPAdress runs during static initialization and returns
	 * RelaseIp on its fallback path. A static field declared below would still hold its default
	 * null at that moment, so the base, and every URL built from it, would begin with "null". The
	 * trailing slash matters because paths below are appended as "m/...", "i/..." and "r/...".
	 */
	private static String RelaseIp = "http://app.example/";

    public static String ehetuURL =getIPAdress();

    public static String COURSEWARE_LIST = "http://" + GENSEE_DOMAIN + "/integration/site/training/doc/syn";
    public static String COURSEWARE_DOC_ATTACH = "http://" + GENSEE_DOMAIN + "/integration/site/training/doc/attach";
    public static String jcaptcha = ehetuURL+"jcaptcha";
    public static String ehetuURLCommon =    ehetuURL + "m/";
	public static String login = ehetuURLCommon + "login.action";
	public static String getUserInfo = ehetuURL + "/i/getUserInfo.action";


	public static String register = ehetuURLCommon + "register.action";
	public static String sendTicket = ehetuURLCommon + "sendTicket.action";
    public static String updateEmailPhone = ehetuURLCommon + "updateEmailPhone.action";
	public static String i_updateEmail = ehetuURL + "i/updateEmail.action";
	public static String i_updatePhone = ehetuURL + "i/updatePhone.action";
	/**
	 * Built from the same base and path as sendCode below, so the two strings are equal. Changing
	 * one does not change the other.
	 */
	public static String sendEmailcode = ehetuURLCommon + "sendCode.action";
	public static String sendMyCode = ehetuURL + "i/sendMyCode.action";

	/**
	 * Like the other ehetuURLCommon fields, this one follows the cached base address only through
	 * ehetuURLCommon, which was fixed when the class initialized.
	 */
	public static String checkTicket = ehetuURLCommon + "checkTicket.action";
	public static String sendCode = ehetuURLCommon + "sendCode.action";
    /**
     * The field name and the final path segment differ in a few entries. For example,
     * getDicContentTreeList points at "m/listDicContent.action". The string, not the name, decides
     * which endpoint is called.
     */
    public static String getBusinessListByKindCode =  ehetuURLCommon + "getBusinessListByKindCode.action";
    public static String getDicContentTreeList =  ehetuURLCommon + "listDicContent.action";

    public static String regTeacher = ehetuURL + "m/regTeacher.action";
    public static String regStudent = ehetuURL + "m/regStudent.action";
    public static String regParent = ehetuURL + "m/regParent.action";
	public static String updateUserInfo = ehetuURL + "i/updateUserInfo.action";
	/**
	 * Paths in this class fall under a few leading segments: "m/", "i/", "r/", and the nested
	 * "i/t/", "i/s/", "i/p/" and "i/o/". The segment comes from the path string itself, not from
	 * the field's prefix.
	 */
	public static String listResource = ehetuURL + "r/listResource.action";
	public static String saveProblem = ehetuURL + "i/saveProblem.action";
	public static String listProblem = ehetuURL + "r/listProblem.action";
	public static String saveAlbum = ehetuURL + "i/saveAlbum.action";
	public static String saveMessBoard = ehetuURL + "i/saveMessBoard.action";
	/**
	 * The module_ prefix does not fix the segment. module_addCollection goes to "i/", while
	 * module_addLikes a few lines down goes to "m/" and module_delLikes to "i/".
	 */
	public static String module_addCollection = ehetuURL + "i/addCollection.action";
	public static String module_delCollection = ehetuURL + "i/delCollection.action";
	public static String i_selectCollectionByPageAll = ehetuURL + "i/selectCollectionByPageAll.action";
	public static String shop_getResourceByMap = ehetuURL + "r/getResourceByMap.action";
	public static String module_addLikes = ehetuURL + "m/addLikes.action";
	public static String module_delLikes = ehetuURL + "i/delLikes.action";
	public static String module_addComment = ehetuURL + "i/addComment.action";
	public static String module_findAllComment_goods = ehetuURL + "i/findAllComment_goods.action";
	public static String i_listMyGoodsOrder_mer = ehetuURL + "/i/listMyGoodsOrder_mer.action";
	public static String saveResourceApp = ehetuURL + "/i/t/saveResourceApp.action";
	public static String shop_saveOrUpdateHk = ehetuURL+"/i/t/saveOrUpdateHk.action";
	public static String shop_deleteHkByPk = ehetuURL +"/i/t/deleteHkByPk.action";
	public static String com_deletePhoto = ehetuURL + "i/deletePhoto.action";
	public static String im_addfriend = ehetuURL + "i/addFriends.action";
	public static String im_search = ehetuURL + "i/search.action";
	/**
	 * Produces the same string as agreeRequest further down. Both are "i/agreeRequest.action" on
	 * the same base.
	 */
	public static String im_agreeRequest = ehetuURL + "i/agreeRequest.action";
	public static String im_selectLabelAndFriendsByTuserId = ehetuURL + "i/selectLabelAndFriendsByTuserId.action";
	public static String im_addGroups = ehetuURL + "i/addGroups.action";
	public static String im_searchGroups = ehetuURL + "i/searchGroups.action";
	public static String cms_deleteResource = ehetuURL +"/i/t/deleteResource.action";
	public static String im_deleteFriendsByE = ehetuURL + "i/deleteFriendsByE.action";
	public static String im_black= ehetuURL + "i/black.action";
	/**
	 * The mem_ prefix is only part of the field name. The request goes to
	 * "/i/getUserAddress.action" under the base, leading slash included.
	 */
	public static String mem_getUserAddress = ehetuURL + "/i/getUserAddress.action";
	public static String im_addUserToGroups = ehetuURL + "i/addUserToGroups.action";
	public static String mem_getYue = ehetuURL + "i/getYue.action";
	public static String student_i_listIMMessBoardApp = ehetuURL + "r/listIMMessBoardApp.action";
	public static String teacher_i_listIMResourceApp = ehetuURL + "r/listIMResourceApp.action";
	public static String im_selectGroupsAndUsers =ehetuURL +"i/selectGroupsAndUsers.action";
	public static String im_userExitGroup =ehetuURL +"i/userExitGroup.action";
	public static String im_kickoutUserFromGroup = ehetuURL+"i/kickoutUserFromGroup.action";
	public static String im_deleteGroups =ehetuURL +"i/deleteGroups.action";
	public static String module_savemess = ehetuURL + "i/saveMess.action";
	/**
	 * These two entries end in ".shtml" under "weixin/", not ".action". They address pages rather
	 * than the action endpoints used by most fields here. The numeric suffixes are part of the
	 * field names only.
	 */
	public static String detail_473 = ehetuURL + "/weixin/banquan/index.shtml";
	public static String detail_474 = ehetuURL + "/weixin/wenti/index.shtml";
	public static String listCatalogue = ehetuURL + "r/listCatalogue.action";
	public static String page_listenApp = ehetuURL +"r/listenApp.action";
	public static String teacher_saveCatalogue= ehetuURL + "/i/t/saveCatalogue.action";
	public static String teacher_deleteCatalogue=ehetuURL + "/i/t/deleteCatalogue.action";
	public static String listUserHomeworkDone =ehetuURL + "/i/t/listUserHomeworkDone.action";
	public static String getHomeworkDone=ehetuURL + "/i/t/getHomeworkDone.action";
	public static String approveHomeworkDone=ehetuURL + "/i/t/approveHomeworkDone.action";
	/**
	 * Ends in "updatePasswordV2.action". The V2 is part of the path the server receives.
	 */
	public static String changepassword= ehetuURL +"i/updatePasswordV2.action";
	public static String setAlbumPhoto=ehetuURL + "/i/setAlbumPhoto.action";
	public static String startCatalogue=ehetuURL + "/i/t/startCatalogue.action";
    public static String shareResource=ehetuURL + "/i/shareResource.action";
    /**
     * Differs from listVisitor further down only by the leading slash. The two strings are not
     * equal, even though both end in "r/listVisitor.action".
     */
    public static String r_listVisitor=ehetuURL + "/r/listVisitor.action";
    public static String i_deleteShare=ehetuURL +  "i/deleteShare.action";
	/**
	 * The field name and the path differ: getOssInfo requests "i/getOSSToken.action".
	 */
	public static String getOssInfo=ehetuURL + "i/getOSSToken.action";
	public static String i_selectGroupFriendsByTeacherId=ehetuURL + "i/selectGroupFriendsByTeacherId.action";
	public static String r_download=ehetuURL + "r/download.action";
	public static String r_loadVideo=ehetuURL + "r/loadVideo.action";
	public static String shop_saveOrderGoodsAndPay =ehetuURL + "i/saveOrderGoodsAndPay.action";
	public static String module_getAllPay =ehetuURL + "i/getAllPay.action";
	public static String module_payOrderStatus =ehetuURL + "i/payOrderStatus.action";
	public static String module_wxPrePay = ehetuURL +"/i/wxPrePay.action";
	public static String getMyParentList=ehetuURL +"i/s/getMyParentList.action";
	public static String parent_Student_yes =ehetuURL + "/i/s/parent_Student_yes.action";
	public static String parent_Student_no =ehetuURL + "/i/s/parent_Student_no.action";
	public static String parent_Student_cancle =ehetuURL + "/i/s/parent_Student_cancle.action";
	public static String i_s_applyIntoParent =ehetuURL + "/i/s/applyIntoParent.action";
	public static String im_selectLabelAndFriendsByUserId =ehetuURL +"i/selectLabelAndFriendsByUserId.action";
	public static String saveHomeworkDone_s =ehetuURL +"/i/s/saveHomeworkDone.action";
	public static String myHomeworkDone =ehetuURL +"/i/s/myHomeworkDone.action";
	public static String im_selectLabelAndFriendsByPuserId =ehetuURL +"i/selectLabelAndFriendsByPuserId.action";
	/**
	 * The mem_ prefix again does not pick the segment. The path is "/i/p/selectMyStuList.action",
	 * with a leading slash.
	 */
	public static String mem_selectMyStuList =ehetuURL +"/i/p/selectMyStuList.action";
	public static String i_p_applyIntoStudent =ehetuURL +"/i/p/applyIntoStudent.action";
	public static String r_listResourceJson=ehetuURL+"/r/listResourceJson.action";
	public static String i_listMyBoughtResource=ehetuURL+"/i/listMyBoughtResource.action";
	public static String i_listMyBoughtLive=ehetuURL+"/i/listMyBoughtLive.action";
	public static String i_listMyMemConfig=ehetuURL+"i/listMyMemConfig.action";
	public static String i_t_listTeacherResource=ehetuURL+"i/t/listTeacherResource.action";
	public static String i_t_listTeacherCatalogueByPage=ehetuURL+"i/t/listTeacherCatalogueByPage.action";
	public static String r_listCatalogueByResource=ehetuURL+"r/listCatalogueByResource.action";
	public static String i_t_getLiveResourceAndCatalogueListTree=ehetuURL+"i/t/getLiveResourceAndCatalogueListTree.action";
	public static String i_listUserBuyRecordByPage=ehetuURL+"i/listUserBuyRecordByPage.action";
	public static String r_getNewestPushByCatalogue=ehetuURL+"r/getNewestPushByCatalogue.action";
	public static String i_selectHkDtoByPk=ehetuURL+"i/selectHkDtoByPk.action";
	public static String m_getAdByAdpositionId=ehetuURL+"m/getAdByAdpositionId.action";
	public static String i_getProblem=ehetuURL+"i/getProblem.action";
	public static String i_t_getTeacherInfo=ehetuURL+"i/t/getTeacherInfo.action";
	public static String i_updateIdentity=ehetuURL+"i/updateIdentity.action";
	public static String i_t_getOrgPListByAreaByPage=ehetuURL+"i/t/getOrgPListByAreaByPage.action";
	public static String i_t_getUserOrgList=ehetuURL+"i/t/getUserOrgList.action";
	public static String i_t_applyIntoSchool=ehetuURL+"i/t/applyIntoSchool.action";
	public static String i_t_qRTeacher_yes=ehetuURL+"i/t/qRTeacher_yes.action";
	public static String i_t_qRTeacher_no=ehetuURL+"i/t/qRTeacher_no.action";
	public static String i_t_qxTeacher_user=ehetuURL+"i/t/qxTeacher_user.action";
	public static String i_checkLearnCoinState=ehetuURL+"i/checkLearnCoinState.action";
	public static String i_updatePayKey=ehetuURL+"i/updatePayKey.action";
	public static String i_t_listTeacherAdminSchool=ehetuURL+"i/t/listTeacherAdminSchool.action";
	public static String i_t_saveCatalogue=ehetuURL+"i/t/saveCatalogue.action";
	public static String i_t_saveLiveResource=ehetuURL+"i/t/saveLiveResource.action";
	public static String i_t_listClassRoom=ehetuURL+"i/t/listClassRoom.action";
	public static String i_t_deleteResource=ehetuURL+"i/t/deleteResource.action";
	public static String i_t_deleteCatalogue=ehetuURL+"i/t/deleteCatalogue.action";
	public static String r_getQuickLiveConcrrentLimit=ehetuURL+"r/getQuickLiveConcrrentLimit.action";
	public static String i_addQuickLive=ehetuURL+"i/addQuickLive.action";
	public static String i_listUserCatalogueLog=ehetuURL+"i/listUserCatalogueLog.action";
	public static String r_listenQuickLiveApp=ehetuURL+"r/listenQuickLiveApp.action";
	public static String i_listCoupon=ehetuURL+"i/listCoupon.action";
	public static String i_getCurrentTimePay=ehetuURL+"i/getCurrentTimePay.action";
	public static String i_getMyCatalogueBill=ehetuURL+"i/getMyCatalogueBill.action";
	public static String i_couponToBill=ehetuURL+"i/couponToBill.action";
	public static String i_deleteResource=ehetuURL+"i/deleteResource.action";
	public static String i_saveComplain=ehetuURL+"i/saveComplain.action";
	public static String i_t_onShelfResource=ehetuURL+"i/t/onShelfResource.action";
	public static String i_t_offShelfResource=ehetuURL+"i/t/offShelfResource.action";
	public static String m_getPassWordWay=ehetuURL+"m/getPassWordWay.action";
	public static String i_t_addReprint=ehetuURL+"i/t/addReprint.action";
	public static String i_t_delReprint=ehetuURL+"i/t/delReprint.action";
	/**
	 * i_addFree and i_listFree request the "...FreeSecondary.action" paths, so the names are
	 * shorter than the endpoints they address.
	 */
	public static String i_addFree=ehetuURL+"i/addFreeSecondary.action";
	public static String i_listFree=ehetuURL+"i/listFreeSecondary.action";
	public static String i_switchover=ehetuURL+"i/switchover.action";

	/**
	 * Identical in value to saveLearnCoinExchageInfor further down, since both use
	 * "i/saveLearnCoinExchageInfor.action" on the same base.
	 */
	public static String i_saveLearnCoinExchageInfor=ehetuURL+"i/saveLearnCoinExchageInfor.action";
	public static String i_listUserLearnCoinExchangeByPage=ehetuURL+"i/listUserLearnCoinExchangeByPage.action";

	public static String m_selectCount=ehetuURL+"m/selectCount.action";
	public static String selectSchoolCount=ehetuURL+"m/selectSchoolCount.action";

	/**
	 * The field name ends in "ListPage", but the path requests "liveByStudentListPageTow.action".
	 * m_veByStudentListPageOne below points at the "...PageOne" variant.
	 */
	public static String m_liveByStudentListPage=ehetuURL+"m/liveByStudentListPageTow.action";
	public static String m_liveByStudentRemoveListPage=ehetuURL+"m/liveByStudentRemoveListPage.action";
	public static String m_removeStu=ehetuURL+"m/removeStu.action";
	/**
	 * Despite the r_ prefix, this path is under "i/", as "i/listScheduleTeacher.action".
	 */
	public static String r_listScheduleTeacher=ehetuURL + "i/listScheduleTeacher.action";
	public static String listScheduleStudent=ehetuURL + "i/listScheduleStudent.action";
	public static String i_countScheduleTeacherMonth=ehetuURL + "i/countScheduleTeacherMonth.action";
	public static String i_countScheduleStudentMonth=ehetuURL + "i/countScheduleStudentMonth.action";

	public static String  getUserStudent=ehetuURL + "i/s/getUserStudent.action";
	public static String pushResourceRelationToCatalogue =ehetuURL + "i/t/pushResourceRelationToCatalogue.action";
	public static String addGroupList =ehetuURL + "i/addGroupList.action";
	public static String agreeUserToGroups =ehetuURL + "i/agreeUserToGroups.action";

	public static String addFriendsList =ehetuURL + "i/addFriendsList.action";
	public static String agreeRequest =ehetuURL + "i/agreeRequest.action";
	public static String saveUserData =ehetuURL + "i/saveUserData.action";
	public static String listStudentBoughtResourceJson =ehetuURL + "i/s/listStudentBoughtResourceJson.action";

	/**
	 * A few entries, including this one, end in ".htm" rather than ".action". The suffix is sent
	 * exactly as written.
	 */
	public static String addSubject =ehetuURL + "i/t/addSubject.htm";
	public static String i_t_listSubjectVideoResByType =ehetuURL + "i/t/listSubjectVideoResByType.action";
	public static String deleteSubject =ehetuURL + "i/t/deleteSubject.action";
	public static String listSubjectDetailByTypeJson =ehetuURL + "i/t/listSubjectDetailByTypeJson.htm";
	public static String deleteSubjectDetail =ehetuURL + "i/t/deleteSubjectDetail.action";
	public static String saveSubjectVideo =ehetuURL + "i/t/saveSubjectVideo.action";
	public static String listTeaPublishResJson=ehetuURL + "i/t/listTeaPublishResJson.action";
	public static String listSchPublishCourseJson=ehetuURL + "i/t/listSchPublishCourseJson.htm";
	public static String refuseUserToGroups=ehetuURL + "i/refuseUserToGroups.action";
	public static String agreeGroups= ehetuURL + "i/agreeGroups.action";
	public static String refuseGroups= ehetuURL + "i/refuseGroups.action";
	public static String cancelGroups= ehetuURL + "i/cancelGroups.action";
	public static String refuseRequest=ehetuURL + "i/refuseRequest.action";
	public static String cancleRequest=ehetuURL + "i/cancleRequest.action";
	public static String selectGroupsByPk= ehetuURL + "i/selectGroupsByPk.action";
	public static String getMyStudentList=ehetuURL + "i/p/getMyStudentList.action";
	public static String selectStudentByPage=ehetuURL + "i/p/selectStudentByPage.action";
	public static String selectParentByPage=ehetuURL + "i/s/selectParentByPage.action";
	public static String selectMyParList=ehetuURL + "i/s/selectMyParList.action";
	public static String student_Parent_yes=ehetuURL + "i/p/student_Parent_yes.action";
	public static String student_Parent_no=ehetuURL + "i/p/student_Parent_no.action";
	/**
	 * The spelling in the path, "student_Parent_cancle", is what the server receives. Correcting
	 * the string would change the endpoint it addresses.
	 */
	public static String student_Parent_cancle=ehetuURL + "i/p/student_Parent_cancle.action";
	public static String parentChangeChildren=ehetuURL + "i/parentChangeChildren.action";
	public static String selectMyStuListChange=ehetuURL + "i/p/selectMyStuListChange.action";
	public static String listChildBoughtResourceJson=ehetuURL + "i/listChildBoughtResourceJson.action";
	public static String selectChildCollectionByPageAll=ehetuURL + "i/selectChildCollectionByPageAll.action";
	public static String saveChildOrderGoodsAndPay=ehetuURL + "i/saveChildOrderGoodsAndPay.action";
	public static String listChildScheduleStudent=ehetuURL + "i/listChildScheduleStudent.action";
	public static String countChildScheduleStudentMonth=ehetuURL + "i/countChildScheduleStudentMonth.action";
	public static String selectChildHomework=ehetuURL + "i/selectChildHomework.action";

    public static String deleteResPush=ehetuURL + "r/deleteResPush.action";


    public static String listParentBoughtResourceJson=ehetuURL + "i/p/listParentBoughtResourceJson.action";
    public static String saveProblem_p=ehetuURL + "i/p/saveProblem.action";
    public static String myHomeworkDone_p=ehetuURL + "i/p/myHomeworkDone.action";
    public static String saveHomeworkDone_p=ehetuURL + "i/p/saveHomeworkDone.action";





    public static String i_recommendSubjectVideo=ehetuURL + "i/recommendSubjectVideo.action";
    public static String  getResourceListByUserId =ehetuURL + "i/t/getResourceListByUserId.action";
    public static String selectUsersByGroups =ehetuURL + "i/selectUsersByGroups.action";
    public static String   addUserToGroupsPl=ehetuURL + "i/addUserToGroupsPl.action";
    public static String  parentOutChildren=ehetuURL + "i/parentOutChildren.action";
    public static String listChildAllHomework=ehetuURL + "i/listChildAllHomework.action";
    public static String listBoughtResourceJson=ehetuURL + "i/listBoughtResourceJson.action";

    public static String listHomeworkJson=ehetuURL + "i/listHomeworkJson.action";
    public static String replyProblemJson=ehetuURL + "i/replyProblemJson.action";

    public static String listResourceGroupJson=ehetuURL + "r/listResourceGroupJson.action";
    public static String listLiveJson=ehetuURL + "r/listLiveJson.action";
    public static String listResourceJson_v1=ehetuURL + "r/listResourceJson_v1.action";
    public static String  i_p_getUserParent=ehetuURL + "i/p/getUserParent.action";
    public static String i_s_pushResourceJson=ehetuURL + "i/s/pushResourceJson.action";
    public static String i_p_pushResourceJson=ehetuURL + "i/p/pushResourceJson.action";
    public static String childrenPushResourceJson=ehetuURL + "i/childrenPushResourceJson.action";
    /**
     * Same value as i_buyVip further down. Both are "i/buyVip.action" on the same base.
     */
    public static String listAllVipType=ehetuURL + "i/listAllVipType.action";
    public static String buyVip=ehetuURL + "i/buyVip.action";
    public static String listLevelType=ehetuURL + "i/listLevelType.action";
    public static String listLevelRecord=ehetuURL + "i/listLevelRecord.action";


    public static String  listFriendLevel=ehetuURL + "i/listFriendLevel.action";


    public static String listSchoolTeacherResourceJson=ehetuURL + "i/o/listSchoolTeacherResourceJson.action";


    public static String i_getFriendDetail=ehetuURL +"i/getFriendDetail.action";


    public static String i_t_getTeacherRealInfo=ehetuURL +"i/t/getTeacherRealInfo.action";
    public static String i_saveRealAuthInfo=ehetuURL +"i/saveRealAuthInfo.action";
    /**
     * The i_t_ prefix is not reflected in the path. It requests "i/getTeacherAuthInfo.action"
     * without a "t/" segment, and i_t_deleteTeacherQualityInfo and i_t_getTeacherQualityInfo
     * follow the same pattern.
     */
    public static String i_t_getTeacherAuthInfo=ehetuURL +"i/getTeacherAuthInfo.action";
    public static String i_saveQualityAuthInfo=ehetuURL +"i/saveQualityAuthInfo.action";
    public static String i_t_deleteTeacherQualityInfo=ehetuURL +"i/deleteTeacherQualityInfo.action";
    public static String i_t_getAuthEduction=ehetuURL +"i/t/getAuthEduction.action";
    public static String i_t_getAuthItemCode=ehetuURL +"i/t/getAuthItemCode.action";

    public  static  String  r_listDirectory =ehetuURL +"r/listDirectory.action";
    public  static  String   r_getResourceIndexByResourceId =ehetuURL +"r/getResourceIndexByResourceId.action";
    public  static  String   r_listTeacherJson =ehetuURL +"r/listTeacherJson.action";
    public  static  String   r_pushResourceByStudent =ehetuURL +"r/pushResourceByStudent.action";
    public  static  String   r_pushResourceByMyFriends =ehetuURL +"r/pushResourceByMyFriends.action";
    public  static  String   listClassRoomSelect =ehetuURL +"i/listClassRoomSelect.action";
    public  static  String getTeacherDetailByPk =ehetuURL +"r/getTeacherDetailByPk.action";
    public  static  String  i_t_listLiveJson =ehetuURL +"i/t/listLiveJson.action";
    public  static  String  i_t_getTeacherQualityInfo =ehetuURL +"i/getTeacherQualityInfo.action";
    public static String createQrCode =ehetuURL + "m/createQrCode.action";
    public static String getUserByUserNo =ehetuURL + "/m/getUserByUserNo.action";
    public static String listExpandJson =ehetuURL + "m/listExpandJson.action";
    public static String  getExpandAward=ehetuURL + "m/getExpandAward.action";
    /**
     * The field name is i_stVersionByPage, but the path it holds is "i/listVersionByPage.action".
     */
    public static String  i_stVersionByPage =ehetuURL + "i/listVersionByPage.action";
    public static String  getNewVersion =ehetuURL + "m/getNewVersion.action";
    public static String  i_t_saveTeacherDetail=ehetuURL +"i/t/saveTeacherDetail.action";
    public static String   i_t_getTeacherDetailByUserId=ehetuURL +"i/t/getTeacherDetailByUserId.action";
    public static String getTeacherInfoByUserId =ehetuURL + "i/t/getTeacherInfoByUserId.action";
    public static String getAllBankName =ehetuURL + "i/getAllBankName.action";
    /**
     * Despite the i_t_ prefix, it points at "m/supplementRelaction.action", the same string as
     * m_supplementRelaction further down.
     */
    public static String i_t_supplementRelaction=ehetuURL +"m/supplementRelaction.action";
    public static String m_showExpandTips=ehetuURL+"m/showExpandTips.action";
    public static String i_getLearningCoachDetail =ehetuURL + "i/getLearningCoachDetail.action";
    public static String stu_LearningCoach_Friend =ehetuURL + "i/stu_LearningCoach_Friend.action";
    public static String i_s_stu_learningCoach_yes =ehetuURL + "i/stu_learningCoach_yes.action";
    public static String selectLearningCoachAndTeacher =ehetuURL + "i/selectLearningCoachAndTeacher.action";
    public static String  i_isFriend=ehetuURL +"i/isFriend.action";


    public static String getOrgLearningCoachDetail =ehetuURL + "i/getOrgLearningCoachDetail.action";
    /**
     * Equal in value to i_getUserListByIds further down, since both resolve to
     * "i/getUserListByIds.action".
     */
    public static String getUserListByIds =ehetuURL + "i/getUserListByIds.action";
    public static String saveRefundRecord =ehetuURL + "i/saveRefundRecord.action";
    public static String selectRefundRecordState =ehetuURL + "i/selectRefundRecordState.action";
    public static String getTeacherReviewRefundState =ehetuURL + "i/getTeacherReviewRefundState.action";
    public static String updateTeacherReviewRefundState =ehetuURL + "i/updateTeacherReviewRefundState.action";
    public static String getBuyResource =ehetuURL + "i/getBuyResource.action";
    public static String  i_selectGruopsUser=ehetuURL +"i/selectGruopsUser.action";
    public static String  i_updateGroupsByPk=ehetuURL +"i/updateGroupsByPk.action";
    public static String  saveFzZone=ehetuURL +"i/saveFzZone.action";
    public static String  i_getMyFzZone=ehetuURL +"i/getMyFzZone.action";
    public static String  getAppFzoneBg=ehetuURL +"i/getAppFzoneBg.action";
    public static String  i_listLeaflet=ehetuURL +"i/listLeaflet.action";
    public static String  i_getLeaflet=ehetuURL +"i/getLeaflet.action";
    public static String  i_reqAudit=ehetuURL +"i/reqAudit.action";
    public static String  i_saveLeaflet=ehetuURL +"i/saveLeafletApp.action";
    public static String  i_deleteLeaflet=ehetuURL +"i/deleteLeaflet.action";
    public static String  i_listBrowseRecord=ehetuURL +"i/listBrowseRecord.action";
    public static String  i_listAdvert=ehetuURL +"i/listAdvert.action";
    /**
     * The field is i_listFound, while the path is "i/listFounder.action".
     */
    public static String  i_listFound=ehetuURL +"i/listFounder.action";
    public static String  i_saveFollow=ehetuURL +"i/saveFollow.action";
    public static String  i_listFollowUser=ehetuURL +"i/listFollowUser.action";
    public static String  i_selectBrowserCount=ehetuURL +"i/selectBrowserCount.action";
    public static String  i_selectMsgInformList=ehetuURL +"i/selectMsgInformList.action";
    /**
     * Points at a static page at the base root, "shareAdTeacher.html", with no "m/", "i/" or "r/"
     * segment.
     */
    public static String index_teacher_html =ehetuURL +"shareAdTeacher.html";
    public static String i_listForm=ehetuURL +"i/listForm.action";
    public static String i_getmemForm=ehetuURL +"i/getmemForm.action";
    public static String i_o_listLiveApp=ehetuURL +"i/o/listLiveApp.action";
    public static String i_o_deleteCatalogue=ehetuURL +"i/o/deleteCatalogue.action";
    public static String i_o_saveLiveResource=ehetuURL +"i/o/saveLiveResource.action";
    /**
     * Despite the i_o_ prefix, this goes to "i/listClassRoom.action". That differs from
     * i_t_listClassRoom, which uses "i/t/".
     */
    public static String i_o_listClassRoom=ehetuURL +"i/listClassRoom.action";
    public static String r_getResourceDetail=ehetuURL +"r/getResourceDetail.action";
    public static String i_o_getTeacherList=ehetuURL +"i/o/getTeacherList.action";
    public static String i_o_deleteResource=ehetuURL +"i/o/deleteResource.action";
    public static String i_o_saveCatalogue=ehetuURL +"i/o/saveCatalogue.action";
    public static String i_o_qxTeacher_org=ehetuURL +"i/o/qxTeacher_org.action";
    public static String i_o_qRTeacher_org=ehetuURL +"i/o/qRTeacher_org.action";
    public static String i_o_disTeacher_org=ehetuURL +"i/o/disTeacher_org.action";
    /**
     * The path drops the "o/" segment and requests "i/schoolApplyClassRoom.action".
     */
    public static String i_o_schoolApplyClassRoom=ehetuURL +"i/schoolApplyClassRoom.action";
    public static String m_getSchoolVersion=ehetuURL +"m/getSchoolVersion.action";
    public static String i_selectLabelAndFriendsBySchoolUser=ehetuURL +"i/selectLabelAndFriendsBySchoolUser.action";
    public static String i_o_listTeacherLiveByPage=ehetuURL +"i/o/listTeacherLiveByPage.action";
    public static String i_o_setTeacherAdminLevel=ehetuURL +"i/o/setTeacherAdminLevel.action";

    public static String i_countScheduleSchoolMonth=ehetuURL +"i/countScheduleSchoolMonth.action";
    public static String listScheduleSchool=ehetuURL +"i/listScheduleSchool.action";
    public static String r_getTags=ehetuURL +"r/getTags.action";
    public static String listScheduleTime=ehetuURL +"i/o/listScheduleTime.action";
    public static String saveScheduleTime=ehetuURL +"i/o/saveScheduleTime.action";
    public static String getSchoolInfo=ehetuURL +"i/o/getSchoolInfo.action";
    public static String deleteScheduleTime=ehetuURL +"i/o/deleteScheduleTime.action";
    public static String getTeacherListByOrgid=ehetuURL +"i/o/getTeacherListByOrgid.action";
    public static String updateTeaOrLearningCoachOrg=ehetuURL +"i/o/updateTeaOrLearningCoachOrg.action";
    public static String setTeacherJobType=ehetuURL +"i/o/setTeacherJobType.action";
    public static String authTeacherRealInfo=ehetuURL +"i/o/authTeacherRealInfo.action";
    public static String authTeacherQualifyInfo=ehetuURL +"i/o/authTeacherQualifyInfo.action";
    public static String getTeacherByUserId=ehetuURL +"i/o/getTeacherByUserId.action";
    public static String getNoAuthCount=ehetuURL +"i/o/getNoAuthCount.action";


    public static String income_rule=ehetuURL +"app/income_rule.html";



    public static String saveMinLiveResource=ehetuURL +"i/t/saveMinLiveResource.action";

    public static String listLiveJsonMin=ehetuURL +"i/t/listLiveJsonMin.action";
    public static String delResource=ehetuURL +"i/t/delResource.action";

    public static String saveMinResource=ehetuURL +"i/t/saveMinResource.action";

    public static String selectResourceListMin=ehetuURL +"i/t/selectResourceListMin.action";

    public static String i_saveCatalogueMin=ehetuURL +"i/t/saveCatalogueMin.action";

    public static String i_selectCatalogueList=ehetuURL +"i/selectCatalogueList.action";

    public static String i_t_deleteCatalogueMin=ehetuURL +"i/t/deleteCatalogueMin.action";

    public static String buildResource=ehetuURL +"i/buildResource.action";

    public static String selectLiveDetail=ehetuURL +"i/selectLiveDetail.action";

    public static String pushResourceToCatalogueMin=ehetuURL +"i/t/pushResourceToCatalogueMin.action";

    public static String r_getHomeWorkByCatalogue=ehetuURL +"r/getHomeWorkByCatalogue.action";

    public static String listStudentBoughtResourceMin=ehetuURL +"i/s/listStudentBoughtResourceMin.action";

    /**
     * Same value as i_saveOrderGoodsAndPayResource further down, so either field addresses the
     * same endpoint.
     */
    public static String saveOrderGoodsAndPayResource=ehetuURL +"i/saveOrderGoodsAndPayResource.action";
    public static String  getAuthStateInfo=ehetuURL +"i/getAuthStateInfo.action";
    public static String  listCouponUsae=ehetuURL +"i/listCouponUsage.action";
    public static String  getUserRealInfo=ehetuURL +"i/getUserRealInfo.action";
    public static String listNewWizard=ehetuURL +"m/listNewWizard.action";


    public static String pushNotResourceJsonMin=ehetuURL +"i/pushNotResourceJsonMin.action";
    public static String  pushResourceJsonMin=ehetuURL +"i/pushResourceJsonMin.action";
    public static String r_liveOver=ehetuURL +"r/liveOver.action";
    public static String m_getPassWordWayMin=ehetuURL +"m/getPassWordWayMin.action";
    public static String m_sendTicketApp=ehetuURL +"m/sendTicketApp.action";

    public static String saveResourceUsage=ehetuURL +"i/saveResourceUsage.action";

    public static String i_t_pushTeaResourceJsonMin=ehetuURL +"i/t/pushTeaResourceJsonMin.action";

    public static String i_getResourceAttachmentList=ehetuURL +"i/getResourceAttachmentList.action";

    public static String i_listCourseHomework=ehetuURL +"i/listCourseHomework.action";

    public static String i_listCourseProblem=ehetuURL +"i/listCourseProblem.action";

    public static String m_veByStudentListPageOne=ehetuURL +"m/liveByStudentListPageOne.action";
    /**
     * The field name is i_listTeacherRewar, but the path ends in "listTeacherReward.action".
     */
    public static String  i_listTeacherRewar=ehetuURL +"i/listTeacherReward.action";

    public static String m_getGiftList=ehetuURL+"m/getGiftList.action";

    public static String i_saveExceptionalRecord=ehetuURL+"i/saveExceptionalRecord.action";

    public static String i_tshelfResource=ehetuURL+"i/t/shelfResource.action";
    public static String removeStuTow=ehetuURL+"m/removeStuTow.action";
    public static String  i_selectALonePushResource=ehetuURL+"i/selectALonePushResource.action";
    public static String  getLeaveWordList=ehetuURL+"i/getLeaveWordList.action";
    public static String deleteLeaveWord=ehetuURL+"i/deleteLeaveWord.action";
    public static String updateLeaveWord=ehetuURL+"i/updateLeaveWord.action";
    public static String  updataResourceIsShow=ehetuURL+"i/updataResourceIsShow.action";

    public static String loginMessage=ehetuURL+"m/loginMessage.action";
    public static String m_bindPhone=ehetuURL+"m/bindPhone.action";




    public static String  i_listCourseProblemTow=ehetuURL+"i/listCourseProblemTow.action";
    public static String i_t_getStudentByPhone=ehetuURL+"i/t/getStudentByPhone.action";
    public static String  i_t_getLiveByStudentPhone=ehetuURL+"i/t/getLiveByStudentPhone.action";


	public static String i_getcoursecover =ehetuURL+"i/getcoursecover.action";
	public static String i_listUserBuyRecordPage =ehetuURL+"i/listUserBuyRecordPage.action";
	public static String m_addLiveBelowDelStudent =ehetuURL+"m/addLiveBelowDelStudent.action";
	public static String teacherChangeStudent =ehetuURL+"i/teacherChangeStudent.action";
	public static String studentChangeTeacher =ehetuURL+"i/studentChangeTeacher.action";
	public static String getUserByPhoneAndType =ehetuURL+"m/getUserByPhoneAndType.action";

    public static String i_deleteProblem=ehetuURL +"i/deleteProblem.action";

    /**
     * These share pages sit under the deeper "jygy_pc/view/mem/v2/common/app/" prefix on the same
     * base. Moving the base moves them too.
     */
    public static String school_share =ehetuURL+"jygy_pc/view/mem/v2/common/app/school_share.html";
    public static String live_detail_share =ehetuURL+"jygy_pc/view/mem/v2/common/app/live_detail_share.html";
    public static String command_pay_share =ehetuURL+"jygy_pc/view/mem/v2/common/app/command_pay_share.html";
    public static String m_listBusinessListByKindCode =ehetuURL+"m/listBusinessListByKindCode.action";
    public static String pushResourceToStudentTow =ehetuURL+"i/t/pushResourceToStudentTow.action";
    public static String r_deletePush =ehetuURL+"r/deletePush.action";
    public static String saveOrUpdateHkPri=ehetuURL+"i/t/saveOrUpdateHkPri.action";
    public static String listAlonePushHomework =ehetuURL+"i/listAlonePushHomework.action";

    public static String m_getResourceDetails =ehetuURL+"m/getResourceDetails.action";
    public static String pushNotBigResourceJson=ehetuURL+"i/pushNotBigResourceJson.action";
    public static String  m_getFreeDetails=ehetuURL+"m/getFreeDetails.action";
    public static String  i_getUserListByIds=ehetuURL+"i/getUserListByIds.action";
    public static String  i_ListUnReadNews=ehetuURL+"i/listUnReadNews.action";


    public static String m_listMonthAd=ehetuURL+"m/listMonthAd.action";
    public static String i_s_stuOutOfStream=ehetuURL+"i/s/stuOutOfStream.action";
    public static String i_t_cancelEndClass=ehetuURL+"i/t/cancelEndClass.action";
    public static String listLeaveRule=ehetuURL+"m/listLeaveRule.action";
    public static String i_t_proofThreeLeave=ehetuURL+"i/t/proofThreeLeave.action";
    public static String i_t_teacherAuthSchoolDetil= ehetuURL+"i/t/teacherAuthSchoolDetil.action";
    public static String i_t_getRectorByPhone=ehetuURL+"i/t/getRectorByPhone.action";
    public static String i_t_teacherAddRector=ehetuURL+"i/t/teacherAddRector.action";
    public static String i_t_getTeacherByPhone=ehetuURL+"i/t/getTeacherByPhone.action";
    public static String i_t_rectorAddTeacher=ehetuURL+"i/t/rectorAddTeacher.action";
    public static String i_t_listRector=ehetuURL+"i/t/listRector.action";
    public static String listInformation=ehetuURL+"i/listInformation.action";
    public static String updateInformation=ehetuURL+"i/updateInformation.action";
    public static String deleteTeacherRector=ehetuURL+"i/deleteTeacherRector.action";
    public static String i_t_getResourceTeacher=ehetuURL+"i/t/getResourceTeacher.action";
    public static String i_t_rectorAddTeaToRes=ehetuURL+"i/t/rectorAddTeaToRes.action";
    public static String  i_deleteInformation=ehetuURL+"i/deleteInformation.action";
    public static String saveOrUpdateResource=ehetuURL+"i/t/saveOrUpdateResource.action";
    public static String i_t_selectResourceList=ehetuURL+"i/t/selectResourceList.action";
    public static String i_getResourceDetailByFile=ehetuURL+"i/getResourceDetailByFile.action";
    public static String i_getPushResourceList=ehetuURL+"i/getPushResourceList.action";
    public static String i_getNotPushResourceList=ehetuURL+"i/getNotPushResourceList.action";
    public static String i_getPushResourceListToStudent=ehetuURL+"i/getPushResourceListToStudent.action";
    public static String i_s_getStudentResourceList=ehetuURL+"i/s/getStudentResourceList.action";
    public static String i_s_getPushResourceToStudent=ehetuURL+"i/s/getPushResourceToStudent.action";
    public static String i_t_myRectorList=ehetuURL+"i/t/myRectorList.action";
    /**
     * The field name and the path are unrelated. The value is "i/getMyRelationList.action".
     */
    public static String i_t_my_tuiguang=ehetuURL+"i/getMyRelationList.action";
    public static String i_t_selectPushListToThacher=ehetuURL+"i/t/selectPushListToThacher.action";
    public static String i_t_shareLiveAndDocument=ehetuURL+"i/t/shareLiveAndDocument.action";
    public static String i_t_addNotice=ehetuURL +"i/t/addNotice.action";
    public static String i_t_listNotice=ehetuURL+"i/t/listNotice.action";
    public static String i_t_deleteNotice=ehetuURL+"i/t/deleteNotice.action";
    public static String i_selectFansByPageAll=ehetuURL+"i/selectFansByPageAll.action";
    public static String i_t_getNotice=ehetuURL+"i/t/getNotice.action";
    public static String  getUserStatistics=ehetuURL+"i/getUserStatistics.action";
    public static String  selectAttentionByPageAll=ehetuURL+"i/selectAttentionByPageAll.action";
    /**
     * Compare r_listVisitor near the top, which holds "/r/listVisitor.action" with a leading
     * slash. This field has no leading slash.
     */
    public static String  listVisitor=ehetuURL+"r/listVisitor.action";
    public static String listNewbieGuide =ehetuURL+"m/listNewbieGuide.action";
    public static String  m_dxLoginUser =ehetuURL+"m/dxLoginUser.action";


    public static String  getVipByUserId =ehetuURL+"i/getVipByUserId.action";
    public static String  getVipTypeToUser =ehetuURL+"i/getVipTypeToUser.action";



    public static String  i_buyVip=ehetuURL+"i/buyVip.action";
    public static String  i_exchangeVipCode=ehetuURL+"i/exchangeVipCode.action";
    public static String  i_t_teacherClassRecordTotal=ehetuURL+"i/t/teacherClassRecordTotal.action";
    public static String i_t_listClassRecord =ehetuURL+"i/t/listClassRecord.action";
    public static String i_t_listAttendanceRecord =ehetuURL+"i/t/listAttendanceRecord.action";
    public static String i_t_listAttendanceRecordTotal =ehetuURL+"i/t/listAttendanceRecordTotal.action";
    public static String i_s_listClassRecordShowToStudent =ehetuURL+"i/s/listClassRecordShowToStudent.action";
    public static String i_getEarningRecordList =ehetuURL+"i/getEarningRecordList.action";
    public static String i_getSpendingRecordList =ehetuURL+"i/getSpendingRecordList.action";
    public static String i_saveOrderGoodsAndPayResource =ehetuURL+"i/saveOrderGoodsAndPayResource.action";

    public static String i_payOrderPrepaidStatus =ehetuURL+"i/payOrderPrepaidStatus.action";
    public static String indirect = ehetuURL+"jygy_pc/indirect.html";
    public static String m_supplementRelaction =ehetuURL+"m/supplementRelaction.action";


    public static String i_getMyRela =ehetuURL+"i/getMyRela.action";

    public static String saveLearnCoinExchageInfor =ehetuURL+"i/saveLearnCoinExchageInfor.action";


    public static String i_bindQQLoginMessage =ehetuURL+"i/bindQQLoginMessage.action";

    public static String  i_bindWeChatLoginMessage =ehetuURL+"i/bindWeChatLoginMessage.action";
    public static String   i_bindLoginOrNot =ehetuURL+"i/bindLoginOrNot.action";

    public static String  getShareUserInfo =ehetuURL+"m/getShareUserInfo.action";
    public static String  r_selectResourceListSecondary =ehetuURL+"r/selectResourceListSecondary.action";
    public static String r_selectLiveListSecondary =ehetuURL+"r/selectLiveListSecondary.action";
    public static String  i_addAttention=ehetuURL+"i/addAttention.action";
    public static String  i_delAttention=ehetuURL+"i/delAttention.action";
    public static String  m_saveLeaveWord=ehetuURL+"m/saveLeaveWord.action";
    public static String m_getPlayerCount=ehetuURL+"m/getPlayerCount.action";
    public static String m_savePlayer=ehetuURL+"m/savePlayer.action";
    public static String i_listAllTeam=ehetuURL+"i/listAllTeam.action";
    public static String  module_listAwardsRecord=ehetuURL+"i/listAwardsRecord.action";
    public static String module_saveAwardsRecord=ehetuURL+"i/saveAwardsRecord.action";
    /**
     * The field has an extra g, i_getMygContestInf, but the path is "i/getMyContestInf.action".
     */
    public static String  i_getMygContestInf=ehetuURL+"i/getMyContestInf.action";
    public static String  i_listAdverts=ehetuURL+"i/listAdverts.action";
    public static String  i_listPlayerDTO=ehetuURL+"i/listPlayerDTO.action";
    public static String  getMyRelationByTimeList=ehetuURL+"i/getMyRelationByTimeList.action";






    public static String m_getGamePromptAndContent=ehetuURL+"m/getGamePromptAndContent.action";
    public static String m_getAwardsRecord=ehetuURL+"m/getAwardsRecord.action";
    public static String m_getUploadBucket=ehetuURL+"m/getUploadBucket.action";
    /**
     * Runs once during static initialization to set ehetuURL, and its result feeds every derived
     * URL. It is public, so it can be called again later. A later call only returns the current
     * cached or fallback value and does not rebuild any field.
     */
    public static String getIPAdress() {
        // The cached base address is stored under the key "key_ip_address". The key must match
        // wherever that value is written, or this read returns nothing and the fallback applies.
        String ip =Shap.get("key_ip_address");
        // TextUtils.isEmpty is true for both null and a zero-length string. A missing key and an
        // empty stored value therefore both lead to RelaseIp.
        if (TextUtils.isEmpty(ip)){
            T.log("读取的缓存是空:");
            // Fallback path. The returned RelaseIp already ends with "/", so concatenations such
            // as ehetuURL + "m/" form valid paths.
            return RelaseIp;
        }else {
            T.log("从本地缓存读取IP:"+ip);
            return ip;
        }
    }
}
