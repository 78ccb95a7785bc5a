/*
 * Edits an existing course that arrives as a serialized ResourceBean. initData fills the title,
 * price, two radio groups, the descriptions and the cover from the bean. It then loads stage,
 * subject, tag and school lists asynchronously and preselects the entries that match the bean.
 * Description texts go to RichEditorActivity and come back through onActivityResult with a type
 * code of 1 to 3, and a cover can be picked from the gallery, cropped into imageTemp and uploaded
 * through OssManager. Publishing validates the form, joins the selected subject ids into t1,
 * uploads a cover bitmap first when no URL is known, then calls saveKeCheng; delete sends the
 * resource id, and both post an EventBus event and finish on success.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.adapter.EditKeChengModelAdapter;
import com.hyphenate.homeland_education.adapter.GradeSelectMuiltRvAdapter;
import com.hyphenate.homeland_education.adapter.KeMuTAdapter;
import com.hyphenate.homeland_education.adapter.XueDuanTAdapter;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.MuLuShu;
import com.hyphenate.homeland_education.bean.ResourceBean;
import com.hyphenate.homeland_education.bean.School;
import com.hyphenate.homeland_education.bean.TeacherAuth;
import com.hyphenate.homeland_education.config.MuLuShuConfig;
import com.hyphenate.homeland_education.config.TeacherAuthConfig;
import com.hyphenate.homeland_education.eventbusbean.DeleteCourseEvent;
import com.hyphenate.homeland_education.eventbusbean.EditKechengEvent;
import com.hyphenate.homeland_education.manager.OssManager;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.DensityUtil;
import com.hyphenate.homeland_education.util.J;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.GridSpacingItemDecoration;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.hyphenate.homeland_education.widget.MyKeyBoardView;
import com.hyphenate.homeland_education.widget.numberkey.KeyboardUtil;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *编辑课程界面
 */
public class CourseEditActivity extends BaseEHetuActivity {

	@Bind(R.id.et_title)
	EditText etTitle;
	@Bind(R.id.grid_view)
	MyGridView gridView;
	@Bind(R.id.et_price)
	EditText etPrice;
	@Bind(R.id.rv_grade)
	RecyclerView rvGrade;
	@Bind(R.id.rv_subject)
	RecyclerView rvSubject;
	@Bind(R.id.rg)
	RadioGroup rg;
	@Bind(R.id.tv_tip_kecheng)
	TextView tvTipKecheng;
	@Bind(R.id.ll_editor_kecheng_des)
	LinearLayout llEditorKechengDes;
	@Bind(R.id.tv_tip_teacher)
	TextView tvTipTeacher;
	@Bind(R.id.ll_editor_teacher_des)
	LinearLayout llEditorTeacherDes;
	@Bind(R.id.tv_tip_indextree)
	TextView tvTipIndextree;
	@Bind(R.id.ll_editor_indextree_des)
	LinearLayout llEditorIndextreeDes;
	@Bind(R.id.bt_publish)
	Button btPublish;
	@Bind(R.id.keyboard_view)
	MyKeyBoardView keyboardView;
	@Bind(R.id.tv_choose_school)
	TextView tv_choose_school;
	@Bind(R.id.iv_right)
	ImageView iv_right;
	@Bind(R.id.rv_tags)
	RecyclerView rv_tags;
	@Bind(R.id.rg_shifougongkai)
	RadioGroup rg_shifougongkai;

	/**
	 * "0" or "1", set from the rg radio group (rb_online or rb_offline) and sent as isSell.
	 */
	String isSell="0";
	/**
	 * 0 or 1, set from rg_shifougongkai (rb_gongkai or rb_bugongkai) and sent as isShow.
	 */
	int isShow=0;

	/**
	 * These request codes tell the gallery result from the crop result in onActivityResult.
	 */
	public final static int CHOOSE_BIG_PICTURE = 324;
	public final static int CUT_OK = 325;
	/**
	 * Fixed file on external storage that every crop overwrites; uploadImage reads the same path
	 * afterwards.
	 */
	public static String imageTemp = Environment
			.getExternalStorageDirectory() + "/temp.jpg";
	/**
	 * Uploaded cover URL; while it is empty, publishing must first upload the bitmap held by
	 * modelAdapter.
	 */
	public String pictureUrl;
	/**
	 * Shared by all three description editors; the "type" extra in the result tells them apart.
	 */
	public final static int REQ_EDITOR_WEIKE_DES = 0x2C4;

	XueDuanTAdapter xueDuanTAdapter;
	KeMuTAdapter keMuTAdapter;
	EditKeChengModelAdapter modelAdapter;
	GradeSelectMuiltRvAdapter tagsAdapter;
	TeacherAuth currentXueDuanAuth/*当前选择的学段,发布课程之后需要传给服务端 */;
	/**
	 * Subject list of the current stage; the positions that keMuTAdapter reports are indexes into
	 * this list.
	 */
	List<TeacherAuth> currentKeMuList;
	private String currentKeChengdes="";/*当前课程简介 */
	private String currentTeacherdes="";/*当前教师简介 */
	private String currentIndexTreedes="";/*当前目录树简介 */

	KeyboardUtil keyboardUtil;
	/**
	 * Index into schoolList and schoolNames; it stays -1 until a school is matched or picked, and
	 * publishing is refused while it is -1.
	 */
	private int selectedSchool=-1;

	ResourceBean resourceBean;

	List<School> schoolList;

	/**
	 * Kept parallel to schoolList, so a picker index selects both the name and the School.
	 */
	ArrayList<String> schoolNames;
	OptionsPickerView pickerView;

	/**
	 * A lone "0" is cleared so typing starts from an empty field, then the custom keyboard is
	 * attached to the price field.
	 */
	@OnClick(R.id.et_price)
	void et_price(){
		if(etPrice.getText().toString().equals("0")){
			etPrice.setText("");
		}
		T.log("点击了edittext");
		keyboardUtil.attachTo(etPrice);
	}

	@OnClick(R.id.ll_choose_school)
	void ll_choose_school(){
		// schoolList is only filled by getSchoolInfo's callback, which is also where the picker
		// gets its items, so the picker is never shown empty.
		if(schoolList==null||schoolList.size()==0){
			T.show("您未加入学校");
			return ;
		}
		pickerView.show();
	}

	@OnClick(R.id.iv_right)
	void iv_right(){
		new MaterialDialog.Builder(this)
				.title("提示")
				.content("确认删除该课程吗?")
				.positiveText("确认")
				.negativeText("取消")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						delete();
					}

				})
				.show();
	}

	@Override
	protected int getContentView(Bundle savedInstanceState) {
		return R.layout.add_kecheng_activity;
	}

	@Override
	protected String setTitleText() {
		return "编辑课程";
	}

	@Override
	protected void initData() {
		// The title bar's right icon becomes the delete button that iv_right handles.
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setImageResource(R.drawable.icon_delete);
		// The launching intent must carry this bean in its extras; every prefill below and both
		// requests read from it.
		resourceBean = (ResourceBean) getIntent().getExtras().getSerializable("resourceBean");
		keyboardUtil = new KeyboardUtil(this, false);
		// Repeats the click behaviour when the price field gains focus without a tap, so the
		// custom keyboard is attached either way.
		etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				T.log("onFocusChange:"+hasFocus);
				if(hasFocus) {
					if (etPrice.getText().toString().equals("0")) {
						etPrice.setText("");
					}
					keyboardUtil.attachTo(etPrice);
				}
			}
		});

		// Each grid uses 5 columns, and the item decorations below are given the same count of 5
		// with 12dp spacing converted to pixels.
		GridLayoutManager gradeManager = new GridLayoutManager(this,5);
		GridLayoutManager subjectManager = new GridLayoutManager(this,5);
		GridLayoutManager tagsManager = new GridLayoutManager(this,5);
		rvGrade.setLayoutManager(gradeManager);
		rvSubject.setLayoutManager(subjectManager);
		rv_tags.setLayoutManager(tagsManager);


		rvGrade.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px((float) 12.0), false));
		rvSubject.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px((float) 12.0), false));
		rv_tags.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtil.dip2px((float) 12.0), false));

		xueDuanTAdapter = new XueDuanTAdapter(this);
		rvGrade.setAdapter(xueDuanTAdapter);
		keMuTAdapter = new KeMuTAdapter(this);
		rvSubject.setAdapter(keMuTAdapter);
		tagsAdapter  = new GradeSelectMuiltRvAdapter(this);
		tagsAdapter.setOnChooseListener(new GradeSelectMuiltRvAdapter.OnChooseListener() {
			@Override
			public void onChoose() {

			}
		});
		rv_tags.setAdapter(tagsAdapter);


		// Selects the course's current stage: the first entry whose T1, parsed as an int, equals
		// the bean's teachMaterId. For example, teachMaterId 3 matches the entry with T1 "3", and
		// the subjects and tags of that stage are fetched. An empty list opens a dialog that
		// closes the screen.
		TeacherAuthConfig.getInstance().getXueDuanData(this, new TeacherAuthConfig.OnXueDuanDataListener() {
			@Override
			public void onXueDuan(List<TeacherAuth> teacherAuths) {
				xueDuanTAdapter.setData(teacherAuths);
				/*选中课程原有的学段 */
				for(int i = 0;i<teacherAuths.size();i++){
					if(Integer.parseInt(teacherAuths.get(i).getT1())==resourceBean.getTeachMaterId()){
						currentXueDuanAuth = teacherAuths.get(i);
						getKeMuData(teacherAuths.get(i).getT1());
						getTagData(teacherAuths.get(i).getT1());
						xueDuanTAdapter.setSelectedPosition(i);
						break;
					}
				}
				if(teacherAuths.size()<=0){
					/*无资格证书无法发布资源 */
					showNoZiGeDialog();
				}
			}
		});

		// Picking another stage replaces currentXueDuanAuth and reloads subjects and tags.
		// getKeMuData rebuilds the subject selection from the bean's ids, not from what was picked
		// before.
		xueDuanTAdapter.setOnItemClickListener(new XueDuanTAdapter.
				OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int postion, TeacherAuth teacherAuth) {
				currentXueDuanAuth = teacherAuth;
				getKeMuData(teacherAuth.getT1());
				getTagData(teacherAuth.getT1());
			}
		});

		// Subject taps need no handling here, because the selection is read from the adapter at
		// publish time.
		keMuTAdapter.setOnItemClickListener(new KeMuTAdapter.OnRecyclerViewItemClickListener() {
			@Override
			public void onItemClick(View view, int postion, TeacherAuth teacherAuth) {
			}
		});

		/*初始化gridview */
		modelAdapter = new EditKeChengModelAdapter(this);
		gridView.setAdapter(modelAdapter);
		// The cover cell in the grid starts the gallery pick, which then leads to the crop and the
		// upload.
		modelAdapter.setOnEnterGalleryListener(new EditKeChengModelAdapter.OnEnterGalleryListener() {
			@Override
			public void enterGallery() {/*进入相册 */
				startChoosePicture();
			}
		});

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				// Ids other than the two buttons leave isSell as it was.
				switch (checkedId){
					case R.id.rb_online:
						isSell="0";
						break;
					case R.id.rb_offline:
						isSell="1";
						break;
					default:
						break;
				}

			}
		});

		rg_shifougongkai.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				switch (checkedId){
					case R.id.rb_gongkai:
						isShow=0;
						break;
					case R.id.rb_bugongkai:
						isShow=1;
						break;
					default:
						break;
				}

			}
		});

		etTitle.setText(resourceBean.getResourceName());
		etPrice.setText(resourceBean.getPrice()+"");
		// Copied directly because RadioGroup.check does not call the listener when that button is
		// already checked, and isSell must hold the bean's value either way.
		isSell=resourceBean.getIsSell()+"";
		if(resourceBean.getIsSell()==0){
			rg.check(R.id.rb_online);
		}else{
			rg.check(R.id.rb_offline);
		}
		if(resourceBean.getIsShow()==0){
			rg_shifougongkai.check(R.id.rb_gongkai);
			isShow=0;
		}else{
			rg_shifougongkai.check(R.id.rb_bugongkai);
			isShow=1;
		}

		// The bean's T5 and T4 seed the course and teacher descriptions, and their tips are marked
		// as edited; the index-tree text starts empty.
		currentKeChengdes=resourceBean.getT5();
		currentTeacherdes=resourceBean.getT4();
		tvTipKecheng.setText("已编辑");
		tvTipTeacher.setText("已编辑");

		// An empty pcImg leaves pictureUrl empty, so publishing will ask for or upload a cover.
		if(TextUtils.isEmpty(resourceBean.getPcImg())) {
			pictureUrl = "";
		}else{
			pictureUrl=resourceBean.getPcImg();
			modelAdapter.setPictureUrl(pictureUrl);
		}

		pickerView = new OptionsPickerView(this);
		pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// options1 indexes schoolNames and schoolList alike, because both were built in
				// the same loop.
				tv_choose_school.setText(schoolNames.get(options1));
				selectedSchool=options1;
			}
		});

		getSchoolInfo();

		OssManager.getInstance().getOssInfo(this,false);
	}

	@OnClick({R.id.ll_editor_kecheng_des,R.id.ll_editor_teacher_des,R.id.ll_editor_indextree_des,
		R.id.bt_publish})
	public void onViewClicked(View view) {
		// Each editor row sends its current text and a type of "1", "2" or "3". The result carries
		// the type back, so onActivityResult knows which field to replace.
		switch (view.getId()) {
			case R.id.ll_editor_kecheng_des:
				Intent intent = new Intent(this,RichEditorActivity.class);
				intent.putExtra("currentWeiKeDes",currentKeChengdes);
				intent.putExtra("type","1");
				startActivityForResult(intent,REQ_EDITOR_WEIKE_DES);
				break;
			case R.id.ll_editor_teacher_des:
				Intent intent2 = new Intent(this,RichEditorActivity.class);
				intent2.putExtra("currentWeiKeDes",currentTeacherdes);
				intent2.putExtra("type","2");
				startActivityForResult(intent2,REQ_EDITOR_WEIKE_DES);
				break;
			case R.id.ll_editor_indextree_des:
				Intent intent3 = new Intent(this,RichEditorActivity.class);
				intent3.putExtra("currentWeiKeDes",currentIndexTreedes);
				intent3.putExtra("type","3");
				startActivityForResult(intent3,REQ_EDITOR_WEIKE_DES);
				break;
			case R.id.bt_publish:
				// The checks run in this order, and the first failing one shows its message and
				// stops the publish. Only an empty price is rejected, so "0" passes.
				if(etTitle.getText().toString().equals("")){
					T.show("标题不能为空");
					return ;
				}
				if(etPrice.getText().toString().equals("")){
					T.show("价格不能为空");
					return ;
				}
				if(TextUtils.isEmpty(currentKeChengdes)){
					T.show("课程详情不能为空");
					return ;
				}
				if(selectedSchool==-1){
					T.show("请选择学校");
					return ;
				}

				if(keMuTAdapter.getSelectedPositions().size()==0){
					T.show("请选择科目");
					return ;
				}
				if(!tagsAdapter.isChooseOneTag()){
					T.show("请选择年级");
					return ;
				}

				// Rebuilt on every publish from the selected positions. For example, positions "0"
				// and "2" whose subjects have T2 5 and 9 give "5,9,", trailing comma included.
				t1="";
				for (String position : keMuTAdapter.getSelectedPositions()) {
					t1+=currentKeMuList.get(Integer.parseInt(position)).getT2()+",";
				}
				T.log("t1:"+t1);

				// With a known URL the course is saved at once. With no URL but a bitmap in the
				// adapter, the bitmap is uploaded and saved in the upload callback. With neither,
				// only a message is shown.
				if(TextUtils.isEmpty(pictureUrl)) {
					if (modelAdapter.getBitmap() == null) {
						T.show("请选择封面");
					} else {
						uploadAdapterImage();
					}
				}else{
					saveKeCheng();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the fields keep their previous text and
		// cover.
		if(resultCode==RESULT_OK) {
			switch (requestCode) {
				case CHOOSE_BIG_PICTURE:
					// The picked image's Uri goes on to the crop step, whose result comes back as
					// CUT_OK.
					clipPhoto(data.getData());
					break;
				case CUT_OK:
					// The crop wrote its output to imageTemp, so only the file path is needed here
					// and data is not read.
					uploadImage();
					break;
				case REQ_EDITOR_WEIKE_DES:
					// The returned text replaces the field that the type selects, and that field's
					// tip is marked as edited.
					String currentWeiKeDes = data.getExtras().getString("currentWeiKeDes");
					String type = data.getExtras().getString("type");
					if(type.equals("1")){/*课程简介 */
						currentKeChengdes=currentWeiKeDes;
						tvTipKecheng.setText("已编辑");
					}
					if(type.equals("2")){/*教师简介 */
						currentTeacherdes=currentWeiKeDes;
						tvTipTeacher.setText("已编辑");
					}
					if(type.equals("3")){/*目录树 */
						currentIndexTreedes=currentWeiKeDes;
						tvTipIndextree.setText("已编辑");
					}
					break;
			}
		}
	}


	private void startChoosePicture() {
		// ACTION_PICK on the external image collection lets the user choose one stored image.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, CHOOSE_BIG_PICTURE);
	}

	public void clipPhoto(Uri uri) {
		// Asks the system crop activity for a 4:3 region scaled to 400x300. return-data false with
		// EXTRA_OUTPUT makes it write the image to imageTemp rather than return it in the intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 4);
		intent.putExtra("aspectY", 3);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(imageTemp)));
		startActivityForResult(intent, CUT_OK);
	}

	/**
	 * 上传封面形象图
	 */
	private void uploadImage() {
		// On success this only stores the URL and shows it in the grid; saving the course still
		// waits for publish.
		showIndeterminateProgress();
		T.log("imagetemp:"+imageTemp);
		OssManager.getInstance().upLoadImages(this, imageTemp,
				new OssManager.ImageCallBack() {
					@Override
					public void onSuccess(String url) {
						dismissIndeterminateProgress();
						pictureUrl=url;
						modelAdapter.setPictureUrl(pictureUrl);
						T.log("上传成功:"+url);
					}

					@Override
					public void onProgress(long currentSize, long totalSize) {
					}

					@Override
					public void onFailure() {
						dismissIndeterminateProgress();
						T.show("上传封面形象图失败");
					}
				});
	}

	/**
	 * 上传Images
	 */
	private void uploadAdapterImage() {
		// Used only by publish when no cover URL is known. saveKeCheng runs inside the success
		// callback, so a failed upload never saves.
		showIndeterminateProgress();
		OssManager.getInstance().upLoadImages(this, modelAdapter.getBitmap(),
				new OssManager.ImageCallBack() {
					@Override
					public void onSuccess(String url) {
						dismissIndeterminateProgress();
						pictureUrl=url;
						T.log("上传成功:"+url);
						saveKeCheng();
					}

					@Override
					public void onProgress(long currentSize, long totalSize) {
					}

					@Override
					public void onFailure() {
						dismissIndeterminateProgress();
						T.show("上传封面形象图失败");
					}
				});
	}

	/**
	 * Filled by onViewClicked just before saving, then sent as the t1 parameter.
	 */
	String t1="";/*用逗号拼起来的id字符串 */
	private void saveKeCheng(){
		// Publish has already made sure selectedSchool is not -1. t2 carries the chosen school's
		// orgid, teachMaterId the current stage's T1, and t7 is always "0".
		String[][] params = {{"t2",String.valueOf(schoolList.get(selectedSchool).getOrgid())},
				{"resourceId",String.valueOf(resourceBean.getResourceId())},
				{"resourceName",etTitle.getText().toString()},
				{"teachMaterId",currentXueDuanAuth.getT1()},
				{"price",etPrice.getText().toString()},
				{"pcImg",pictureUrl},{"t1",t1}, {"t4",currentTeacherdes},
				{"t5",currentKeChengdes},{"isSell",isSell},
				{"tagId",tagsAdapter.getChooseTagIds()},
				{"t7","0"},
				{"isShow", String.valueOf(isShow)}
		};

		showIndeterminateProgress();
		BaseClient.get(mContext, Gloable.i_t_saveLiveResource,
				params, new BaseClient.StringHandler() {
					@Override
					public void OnSuccess(BaseBean entity) {
						dismissIndeterminateProgress();
						// A reply that returns normally but reports no success shows the server's
						// message and leaves the screen open for another try.
						if(entity.isSuccess()){
							T.show("编辑课程成功");
							EventBus.getDefault().post(new EditKechengEvent("success"));
							finish();
						}else{
							T.show(entity.getMsg());
						}
					}

					@Override
					public void OnFailure(Response<String> response) {
						dismissIndeterminateProgress();
						T.show("编辑课程失败");
					}

					@Override
					public void onCacheSuccess(String cacheInfo) {

					}
				});
	}

	private void getSchoolInfo(){
		BaseClient.get(mContext, Gloable.i_t_listTeacherAdminSchool,
				(String[][]) null, new BaseClient.StringHandler() {
					@Override
					public void OnSuccess(BaseBean entity) {
						// Builds the picker names and preselects the school whose orgid equals the
						// bean's orgId. The loop does not break, so with duplicate orgids the last
						// one wins.
						schoolList = J.getListEntity(entity.getData(),School.class);
						schoolNames = new ArrayList<>();

						for(int i = 0;i<schoolList.size();i++){
							School school = schoolList.get(i);
							schoolNames.add(school.getOrgName());
							if(school.getOrgid()==resourceBean.getOrgId()){
								selectedSchool=i;
								tv_choose_school.setText(school.getOrgName());
							}
						}
						// The picker only gets its items here, which is why ll_choose_school
						// checks schoolList first.
						pickerView.setPicker(schoolNames);
						pickerView.setCyclic(false);
						pickerView.setCancelable(true);
					}

					@Override
					public void OnFailure(Response<String> response) {
						T.show("获取学校信息失败");
					}

					@Override
					public void onCacheSuccess(String cacheInfo) {

					}
				});
	}

	private void delete(){
		// The ids parameter carries this single resource id.
		String[][] params = {{"ids",String.valueOf(resourceBean.getResourceId())}
		};

		showIndeterminateProgress();
		BaseClient.get(mContext, Gloable.i_t_deleteResource,
				params, new BaseClient.StringHandler() {
					@Override
					public void OnSuccess(BaseBean entity) {
						dismissIndeterminateProgress();
						if(entity.isSuccess()){
							T.show("删除成功");
							EventBus.getDefault().post(new DeleteCourseEvent("success"));
							finish();
						}else{
							T.show(entity.getMsg());
						}
					}

					@Override
					public void OnFailure(Response<String> response) {
						dismissIndeterminateProgress();
						T.show("删除失败");
					}

					@Override
					public void onCacheSuccess(String cacheInfo) {

					}
				});
	}

	/**
	 * 显示无资格对话框
	 */
	private void showNoZiGeDialog(){
		// The dialog cannot be cancelled by touching outside or going back, so its button, which
		// finishes the activity, is the only way out.
		new MaterialDialog.Builder(this)
				.title("提示")
				.content("您暂时无法发布课程,您至少要通过1项资格认证才可以发布资源")
				.canceledOnTouchOutside(false)
				.cancelable(false)
				.positiveText("我知道了")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						finish();
					}

				})
				.show();
	}

	List<String> subjectselectedPosition;
	/**
	 * Selects every subject whose T2 equals one of the bean's comma-separated t1 ids. For "5,9,"
	 * split drops the trailing empty string, giving "5" and "9", and the entries with those T2
	 * values are selected. Positions are stored as strings because the adapter takes a string
	 * list.
	 */
	private void getKeMuData(String teachMaterId){
		TeacherAuthConfig.getInstance().getKeMuData(this, teachMaterId, new TeacherAuthConfig.OnKemuDataListener() {
			@Override
			public void onKeMu(List<TeacherAuth> list) {
				keMuTAdapter.setData(list);
				currentKeMuList=list;
				String[] t1Ids = resourceBean.getT1().split(",");
				subjectselectedPosition = new ArrayList<>();
				for(int i = 0;i<list.size();i++){
					for (String t1Id : t1Ids) {
						if(Integer.parseInt(list.get(i).getT2())==Integer.parseInt(t1Id)){
							subjectselectedPosition.add(""+i);
						}
					}
				}
				keMuTAdapter.setSelectedPositions(subjectselectedPosition);
			}
		});
	}

	private void getTagData(String teachMaterId){
		// Passes all grade entries with the bean's tagIds so the adapter can mark the existing
		// tags; on failure the tag grid keeps its content.
		MuLuShuConfig.getInstance().getNianJiInfo(Integer.parseInt(teachMaterId), new MuLuShuConfig.OnDataListener() {
			@Override
			public void onSuccess(List<MuLuShu> muLuShus) {
				tagsAdapter.setDataAndSelectedInfo(muLuShus,resourceBean.getTagIds());
			}

			@Override
			public void onFailure() {
			}
		});
	}
}
