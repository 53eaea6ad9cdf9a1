/*
 * Runs a three-step form for registering a vehicle: vehicle licence, road transport licence and,
 * for vehicle types whose label contains 牵引, a trailer step. The current step is known only by
 * which of the three panels is visible; the bottom button checks that panel and then either shows
 * the next one or submits. Licence photos go through the Baidu OCR SDK to fill in fields and are
 * then uploaded, and the returned image URLs are kept in fields until submission. A
 * seven-character plate starts a server lookup; when it finds a vehicle, carId is set, fields are
 * filled and locked, and saving only links that vehicle. Dictionary pickers show labels, while
 * companion TextViews hold the codes that are sent.
 */
package com.alvetix.driver.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.alvetix.driver.R;
import com.alvetix.driver.base.BaseActivity;
import com.alvetix.driver.bean.CarAddBean;
import com.alvetix.driver.bean.CarSelectBean;
import com.alvetix.driver.bean.CarTypeBean;
import com.alvetix.driver.bean.EnergyTypeBean;
import com.alvetix.driver.bean.PlateColorTypeBean;
import com.alvetix.driver.dialog.LoadingDialogUtil;
import com.alvetix.driver.dialog.LoadingTextDialogUtil;
import com.alvetix.driver.event.PostMessage;
import com.alvetix.driver.picker.picker.OptionPicker;
import com.alvetix.driver.service.HttpService;
import com.alvetix.driver.util.CommonUtils;
import com.alvetix.driver.util.FileUtil;
import com.alvetix.driver.util.JsonUtil;
import com.alvetix.driver.util.SharedPreferencesUtil;
import com.alvetix.driver.util.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each click works out the current step from panel visibility, so exactly one of the three panels
 * must be visible; tvAddCarLast and the button text are updated with it.
 */
public class AddCarInfoActivity extends BaseActivity {
    @BindView(R.id.etAdd_car_numer)
    public EditText etAdd_car_numer;
    @BindView(R.id.lladd_car_driveing)
    public LinearLayout addCarDriveing;
    @BindView(R.id.lladd_car_yunshu)
    public LinearLayout addCarYunShu;
    @BindView(R.id.lladd_car_guache)
    public LinearLayout addCarGuache;
    @BindView(R.id.ivAdd_car_maininfo)
    public ImageView ivAdd_car_maininfo;
    @BindView(R.id.ivAdd_car_fuye)
    public ImageView ivAdd_car_fuye;
    /**
     * Holds the dictionary code for the vehicle type whose label is in tv_selecte_car_type. The
     * picker, selectCarVlaue and selectCarlabel write it, and step one copies it into vehicleType
     * for submission.
     */
    @BindView(R.id.tvCarTypeValue)//车辆分类code
    public TextView tvCarTypeValue;
    @BindView(R.id.tv_selecte_car_type)
    public TextView tv_selecte_car_type;//车辆分类Name
    /**
     * Holds the energy dictionary code for the label in etadd_car_dongli. It is written by the
     * picker, selectEnergyVlaue and selectEnergylabel, sent as the power value, and cleared by the
     * lookup when the found vehicle has no power.
     */
    @BindView(R.id.tvEnergyTypeValue)//动力源code
    public TextView tvEnergyTypeValue;
    @BindView(R.id.etadd_car_dongli)
    public TextView etadd_car_dongli;//动力源name
    @BindView(R.id.etadd_car_allweight)
    public EditText etadd_car_allweight;//总质量
    @BindView(R.id.etadd_car_heding_weight)
    public EditText etadd_car_heding_weight;//核定载重量

    /**
     * Holds the plate-colour dictionary code for the label in etYunYing_car_color; both submit
     * paths send this code, while step two checks only the label.
     */
    @BindView(R.id.tvcar_plate_color)//车牌颜色code
    public TextView tvcar_plate_color;
    @BindView(R.id.etYunYing_car_color)
    public TextView etYunYing_car_color;
    @BindView(R.id.etYunYing_car_number)
    public EditText etYunYing_car_number;
    @BindView(R.id.ivAdd_yunying_maininfp)
    public ImageView ivAdd_yunying_maininfp;
    @BindView(R.id.ivAdd_guache_maininfp)
    public ImageView ivAdd_guache_maininfp;
    @BindView(R.id.etguacar_numer)//挂车牌照
    public EditText etguacar_numer;
    @BindView(R.id.etguacar_weight)//挂车核定载重量
    public EditText etguacar_weight;
    /**
     * Label arrays that selectType rebuilds each time a picker opens. Index i matches entry i of
     * the bean list parsed in the same call, which is how a picked position maps back to its code.
     */
    private String[] energyListTypes;//动力类型
    private String[] carListTypes;//车辆分类
    private String[] platListTypes;
    @BindView(R.id.tvAddCarLast)
    public TextView tvAddCarLast;
    @BindView(R.id.tv_addcar_save)
    public TextView tv_addcar_save;
    /**
     * Each camera launch uses its own request code so onActivityResult can tell which saved file
     * to read and how to handle it. The transport-licence code 1002 skips OCR.
     */
    private int REQUEST_CODE_VEHICLE_LICENSE = 120;
    private int REQUEST_CODE_VEHICLE_LICENSE_BACK = 121;
    private int SELECT_CAR_YUN_CODE = 1002;
    private int REQUEST_CODE_VEHICLE_GUA_LICENSE_BACK = 122;
    /**
     * type holds the raw intent extra and is compared again after OCR.
     */
    private String type;
    /**
     * Filled from OCR of the front page, and copied into the plate field only in the no-plate
     * case; submission reads the plate field into a local variable instead of this field.
     */
    private String plateNo;
    private String address;
    private String issueDate;
    private String issueUnit;
    private String useCharacter;
    private String registerDate;
    private String engineNo;
    private String owner;
    private String model;
    private String vin;
    /**
     * maxload and weight keep the raw OCR text, which may carry a kg suffix; the edit fields show
     * the tonne values, and those are what submission reads.
     */
    private String maxload;
    private String weight;
    private String power;
    /**
     * The four image fields hold URLs from upLoadListener or from the plate lookup.
     * transportLicenseImg must be non-empty to pass step two, and trailerImg to pass step three.
     */
    private String transportLicenseImg;//道路运输证
    private String trailerImg;//挂车图片
    private String vehicleLicenseImage;//行驶证正页
    private String vehicleLicenseImageBack;//行驶证副页
    @BindView(R.id.ivadd_car_xingshi_tag)
    public ImageView ivadd_car_xingshi_tag;
    @BindView(R.id.upload_medallion_tag)
    public ImageView upload_medallion_tag;
    @BindView(R.id.iv_upload_finish_tag)
    public ImageView iv_upload_finish_tag;
    @BindView(R.id.tvadd_car_finish_tag)
    public TextView tvadd_car_finish_tag;
    /**
     * Read from etadd_car_bianhao when step two is submitted, and passed last to addYun; OCR of
     * the back page and the plate lookup fill that field.
     */
    private String vehicleLicense;//行驶证档案编号
    /**
     * Holds the OCR vehicle-type text after getLicense, but step one overwrites it with the code
     * from tvCarTypeValue, so the trailer-step submission sends a code.
     */
    private String vehicleType;//车辆类型
    /**
     * Empty while a new vehicle is being added, and set to the server id when the plate lookup
     * finds an existing vehicle. While it is set, photo capture and the energy and colour pickers
     * ignore taps, and saving links the existing vehicle by id and plate instead of creating one.
     */
    private String carId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void initDate() {
        // The weight fields accept digits with a decimal point, while OCR fills them with whole
        // tonnes.
        etguacar_weight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etadd_car_heding_weight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etadd_car_allweight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        type = getIntent().getStringExtra("type");
        // The caller must always supply the "type" extra, since it is dereferenced without a null
        // check here and in getLicense. "0" means no plate was handed in. A
        // 7-character value is taken as a plate: the field is locked and the vehicle is looked up
        // at once.
        if (!type.equals("0") && type.length() == 7) {
            etAdd_car_numer.setText(type);
            etAdd_car_numer.setEnabled(false);
            selectInfo(type);
        } else {
            etAdd_car_numer.setEnabled(true);
        }
        // The watcher is added after any preset plate has been written above, so that setText does
        // not start a second lookup; later programmatic setText calls, such as getLicense filling
        // the plate, do pass through it.
        etAdd_car_numer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                // Every change that leaves exactly seven trimmed characters starts a lookup, so
                // replacing one character of a full plate queries again. Shorter or longer text
                // does nothing, and earlier lookup data stays until a lookup answers.
                if (s.length() == 7) {
                    selectInfo(s);
                }

            }
        });
    }

    @Override
    protected void setinitView() {
        backClick();
        setCenterTitle("添加车辆");
        // The form opens on the vehicle-licence step, so there is no earlier step to go back to.
        tvAddCarLast.setVisibility(View.GONE);
        tv_addcar_save.setText("下一步");


        // Both later progress markers start as plain circles; the step handlers swap in the tick
        // and progress icons as steps are passed.
        upload_medallion_tag.setImageDrawable(getResources().getDrawable(R.drawable.round_shape));
        iv_upload_finish_tag.setImageDrawable(getResources().getDrawable(R.drawable.round_shape));
    }

    @OnClick({R.id.etadd_car_dongli, R.id.ivAdd_car_maininfo, R.id.ivAdd_car_fuye, R.id.tvAddCarLast, R.id.tv_addcar_save, R.id.ivAdd_yunying_maininfp, R.id.ivAdd_guache_maininfp, R.id.tv_selecte_car_type, R.id.etYunYing_car_color})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAdd_car_maininfo:
                // Photos can be taken only for a new vehicle; once a lookup has set carId, the
                // images come from the server and taps are ignored.
                if (TextUtils.isEmpty(carId)) {
                    // imgType records which slot this photo fills; upLoadListener reads it when
                    // the upload answers to decide which image field and view get the URL.
                    imgType = "font";
                    Intent intent = new Intent(AddCarInfoActivity.this, CameraActivity.class);
                    // onActivityResult rebuilds this path from the same FileUtil getter to read
                    // the picture back, so the two must stay paired.
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getFrontSaveFile(AddCarInfoActivity.this).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                    startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
                }
                break;
            case R.id.ivAdd_car_fuye:
                if (TextUtils.isEmpty(carId)) {
                    imgType = "back";
                    Intent intent = new Intent(AddCarInfoActivity.this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getBackSaveFile(AddCarInfoActivity.this).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                    startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE_BACK);
                }
                break;
            case R.id.ivAdd_yunying_maininfp:
                if (TextUtils.isEmpty(carId)) {
                    imgType = "yunshu";
                    Intent intent = new Intent(AddCarInfoActivity.this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getYunSaveFile(AddCarInfoActivity.this).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                    // The transport licence goes straight to upload in onActivityResult, with no
                    // OCR.
                    startActivityForResult(intent, SELECT_CAR_YUN_CODE);
                }
                break;
            case R.id.ivAdd_guache_maininfp:
                if (TextUtils.isEmpty(carId)) {
                    imgType = "guaback";
                    Intent intent = new Intent(AddCarInfoActivity.this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getGuaFrontFile(AddCarInfoActivity.this).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
                    // In onActivityResult, OCR reads the trailer licence as the back side.
                    startActivityForResult(intent, REQUEST_CODE_VEHICLE_GUA_LICENSE_BACK);
                }
                break;
            case R.id.etadd_car_dongli:
                if (TextUtils.isEmpty(carId)) {
                    // A cached energy dictionary under the key Energy is used when present;
                    // otherwise the list is fetched and energyListener opens the picker from the
                    // reply. This class reads the cache but does not write it.
                    String energy = SharedPreferencesUtil.getString(this, "Energy", "");
                    if (!TextUtils.isEmpty(energy)) {
                        selectType(energy, "energy");
                    } else {
                        HttpService.getEnergyType(energyListener);
                    }
                }
                break;
            case R.id.tvAddCarLast:
                // Back moves one step, from transport to licence or from trailer to transport. The
                // first branch only hides the later panels, because the back button is hidden on
                // step one.
                if (addCarDriveing.getVisibility() == View.VISIBLE) {
                    tvAddCarLast.setVisibility(View.GONE);
                    addCarYunShu.setVisibility(View.GONE);
                    addCarGuache.setVisibility(View.GONE);
                    tv_addcar_save.setText("下一步");
                } else if (addCarYunShu.getVisibility() == View.VISIBLE) {
                    tvAddCarLast.setVisibility(View.GONE);
                    addCarDriveing.setVisibility(View.VISIBLE);
                    addCarYunShu.setVisibility(View.GONE);
                    addCarGuache.setVisibility(View.GONE);
                    tv_addcar_save.setText("下一步");
                } else if (addCarGuache.getVisibility() == View.VISIBLE) {
                    tvAddCarLast.setVisibility(View.VISIBLE);
                    addCarDriveing.setVisibility(View.GONE);
                    addCarYunShu.setVisibility(View.VISIBLE);
                    addCarGuache.setVisibility(View.GONE);
                    tv_addcar_save.setText("下一步");
                }
                break;
            case R.id.tv_addcar_save:
                // Every step of the save button runs only when CommonUtils.isFastClick() returns
                // true; otherwise the tap is dropped with no message.
                if (CommonUtils.isFastClick()) {
                    if (addCarDriveing.getVisibility() == View.VISIBLE) {
                        String carTypeName = tv_selecte_car_type.getText().toString().trim();//分组的
                        String plateNo = etAdd_car_numer.getText().toString().trim();
                        String powerName = etadd_car_dongli.getText().toString().trim();
                        String weight = etadd_car_allweight.getText().toString().trim();
                        String maxload = etadd_car_heding_weight.getText().toString().trim();
                        // An empty label, or one that still contains the placeholder text 车辆类型,
                        // counts as no type chosen. The checks then run in order and stop at the
                        // first failure: plate, total mass, rated load, then energy type.
                        if (!carTypeName.contains("车辆类型") && !TextUtils.isEmpty(carTypeName)) {
                            // vehicleType now holds the code, replacing any OCR text; the
                            // trailer-step submission depends on this assignment.
                            vehicleType = tvCarTypeValue.getText().toString().trim();
                            if (TextUtils.isEmpty(plateNo)) {
                                ToastUtils.showMessage(AddCarInfoActivity.this, "请填写车牌号");
                                return;
                            }
                            if (TextUtils.isEmpty(weight)) {
                                ToastUtils.showMessage(AddCarInfoActivity.this, "车辆总质量");
                                return;
                            }
                            if (TextUtils.isEmpty(maxload)) {
                                ToastUtils.showMessage(AddCarInfoActivity.this, "核定载质量");
                                return;
                            }
                            if (TextUtils.isEmpty(powerName) || powerName.contains("动力类型")) {
                                ToastUtils.showMessage(AddCarInfoActivity.this, "请选择动力类型");
                                return;
                            }
                        } else {
                            ToastUtils.showMessage(AddCarInfoActivity.this, "请选择车辆类型");
                            return;
                        }
                        // Passing step one shows the transport panel and the back button.
                        addCarDriveing.setVisibility(View.GONE);
                        addCarYunShu.setVisibility(View.VISIBLE);
                        addCarGuache.setVisibility(View.GONE);
                        tvAddCarLast.setVisibility(View.VISIBLE);
                        // Types whose label contains 牵引 get a third, trailer step, so the button
                        // says next; all other types save at step two.
                        if (carTypeName.contains("牵引")) {
                            tv_addcar_save.setText("下一步");
                        } else {
                            tv_addcar_save.setText("保存");
                        }
                        // The licence marker becomes a tick and the transport marker shows
                        // progress.
                        ivadd_car_xingshi_tag.setImageDrawable(getResources().getDrawable(R.mipmap.auth_right));
                        upload_medallion_tag.setImageDrawable(getResources().getDrawable(R.mipmap.progress_add));
                    } else if (addCarYunShu.getVisibility() == View.VISIBLE) {
                        // Plate, weights and type are read again from the fields, because the user
                        // may have gone back to step one and changed them.
                        String carTypeName = tv_selecte_car_type.getText().toString().trim();
                        String plateNo = etAdd_car_numer.getText().toString().trim();
                        vehicleLicense = etadd_car_bianhao.getText().toString().trim();//行驶证档案编号
                        String weight = etadd_car_allweight.getText().toString().trim();
                        String maxload = etadd_car_heding_weight.getText().toString().trim();
                        String carColor = etYunYing_car_color.getText().toString();
                        String carNum = etYunYing_car_number.getText().toString();
                        String carColorValue = tvcar_plate_color.getText().toString().trim();

                        // The transport image URL is checked first; it exists only after an upload
                        // or a successful lookup. Next, the plate-colour label is required and
                        // must not contain the 车牌颜色 placeholder, and then the transport licence
                        // number is required.
                        if (TextUtils.isEmpty(transportLicenseImg)) {
                            ToastUtils.showMessage(AddCarInfoActivity.this, "请上传道路运输证");
                            return;
                        }
                        if (TextUtils.isEmpty(carColor) || carColor.contains("车牌颜色")) {
                            ToastUtils.showMessage(AddCarInfoActivity.this, "请填写车辆颜色");
                            return;
                        }
                        if (TextUtils.isEmpty(carNum)) {
                            ToastUtils.showMessage(AddCarInfoActivity.this, "请填写道路运输证号");
                            return;
                        }
                        // A tractor moves on to the trailer panel instead of saving: both earlier
                        // markers are ticked and the third marker is retitled for the trailer
                        // licence.
                        if (carTypeName.contains("牵引")) {
                            tvAddCarLast.setVisibility(View.VISIBLE);
                            addCarDriveing.setVisibility(View.GONE);
                            addCarYunShu.setVisibility(View.GONE);
                            addCarGuache.setVisibility(View.VISIBLE);
                            ivadd_car_xingshi_tag.setImageDrawable(getResources().getDrawable(R.mipmap.auth_right));
                            upload_medallion_tag.setImageDrawable(getResources().getDrawable(R.mipmap.auth_right));
                            iv_upload_finish_tag.setImageDrawable(getResources().getDrawable(R.mipmap.progress_add));
                            tvadd_car_finish_tag.setText("上传挂车行驶证");
                            tv_addcar_save.setText("保存");
                        } else {
                            // Non-tractor vehicles save here, reading the type and energy codes
                            // from their companion views.
                            String carType = tvCarTypeValue.getText().toString().trim();
                            String energyType = tvEnergyTypeValue.getText().toString().trim();
                            // A new vehicle sends the full record, with empty strings for the
                            // three trailer fields; an existing vehicle found by lookup sends only
                            // its id and the plate.
                            if (TextUtils.isEmpty(carId)) {
                                addYun(carType, address, issueDate, issueUnit, useCharacter, registerDate, engineNo, owner, model, vin, plateNo, maxload, weight,
                                        energyType, vehicleLicenseImage, vehicleLicenseImageBack, carColorValue, carNum, transportLicenseImg, "", "", "", vehicleLicense);
                            } else {
                                HttpService.AddDrivingIdLicense(carId, plateNo, carListener);
                            }
                        }
                    } else if (addCarGuache.getVisibility() == View.VISIBLE) {
                        // Step three reads the step-one and step-two values again, since tractors
                        // are submitted from here.
                        String plateNo = etAdd_car_numer.getText().toString().trim();
                        String guaWeight = etguacar_weight.getText().toString().trim();
                        String guaNum = etguacar_numer.getText().toString().trim();
                        String carColor = etYunYing_car_color.getText().toString();
                        String carNum = etYunYing_car_number.getText().toString();

                        String maxload = etadd_car_heding_weight.getText().toString().trim();
                        String weight = etadd_car_allweight.getText().toString().trim();
                        String powerValue = tvEnergyTypeValue.getText().toString().trim();
                        // The trailer image must have been uploaded; after that, the trailer rated
                        // load and the trailer plate are required, in that order.
                        if (TextUtils.isEmpty(trailerImg)) {
                            ToastUtils.showMessage(AddCarInfoActivity.this, "请上传挂车行驶证");
                            return;
                        }
                        if (TextUtils.isEmpty(guaWeight)) {
                            ToastUtils.showMessage(AddCarInfoActivity.this, "请输入核定载重量");
                            return;
                        }
                        if (TextUtils.isEmpty(guaNum)) {
                            ToastUtils.showMessage(AddCarInfoActivity.this, "请输入车牌号");
                            return;
                        }
                        if (TextUtils.isEmpty(carId)) {
                            String carColorValue = tvcar_plate_color.getText().toString().trim();
                            // The type here comes from vehicleType, which step one set to the
                            // selected code; the trailer URL, plate and rated load fill the last
                            // trailer parameters.
                            addYun(vehicleType, address, issueDate, issueUnit, useCharacter, registerDate, engineNo, owner, model, vin, plateNo, maxload, weight,
                                    powerValue, vehicleLicenseImage, vehicleLicenseImageBack, carColorValue, carNum, transportLicenseImg, trailerImg, guaNum, guaWeight, vehicleLicense);
                        } else {
                            HttpService.AddDrivingIdLicense(carId, plateNo, carListener);
                        }
                    }
                }
                break;
            case R.id.tv_selecte_car_type://车辆分类
                // Unlike the energy and colour pickers, the vehicle-type picker opens even while
                // carId is set, using the CarList cache or fetching the list.
                if (CommonUtils.isFastClick()) {
                    String carList = SharedPreferencesUtil.getString(this, "CarList", "");
                    if (!TextUtils.isEmpty(carList)) {
                        selectType(carList, "car");
                    } else {
                        HttpService.getCarType(carTypeListener);
                    }
                }
                break;
            case R.id.etYunYing_car_color:
                // The plate-colour picker reads the cache under Plate, or fetches the list through
                // colorListener.
                if (TextUtils.isEmpty(carId)) {
                    String plateColorList = SharedPreferencesUtil.getString(this, "Plate", "");
                    if (!TextUtils.isEmpty(plateColorList)) {
                        selectType(plateColorList, "color");
                    } else {
                        HttpService.getCarColorType(colorListener);
                    }
                }
                break;
        }
    }

    /**
     * Shows the loading dialog and passes every argument, in the same order, to
     * HttpService.AddDrivingLicense, whose reply goes to carListener.
     */
    private void addYun(String carType, String address, String issueDate, String issueUnit, String useCharacter, String registerDate,
                        String engineNo, String owner, String model, String vin, String plateNo, String maxload, String weight, String power,
                        String vehicleLicenseImage, String vehicleLicenseImageBack, String plateColor, String transportLicenseFile, String transportLicenseImg,
                        String trailerImg, String trailerPlateNo, String trailerMaxload, String vehicleLicense) {
        LoadingDialogUtil.getInstance().showLoadingDialog(AddCarInfoActivity.this);
        HttpService.AddDrivingLicense(carType, address, issueDate, issueUnit, useCharacter, registerDate, engineNo, owner, model, vin, plateNo, maxload, weight,
                power, vehicleLicenseImage, vehicleLicenseImageBack, plateColor, transportLicenseFile, transportLicenseImg, trailerImg, trailerPlateNo, trailerMaxload, vehicleLicense, carListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is checked with its own if, and only RESULT_OK results are handled, so
        // a cancelled camera leaves every field as it was.
        super.onActivityResult(requestCode, resultCode, data);
        // The transport photo is uploaded as taken; the returned URL is routed by imgType.
        if (requestCode == SELECT_CAR_YUN_CODE && resultCode == RESULT_OK) {
            LoadingDialogUtil.getInstance().showLoadingDialog(AddCarInfoActivity.this);
            File file = new File(FileUtil.getYunSaveFile(AddCarInfoActivity.this).getAbsolutePath());
            HttpService.upLoadImage(upLoadListener, file);
        }
        // The front licence page goes to OCR with vehicle_license_side set to front; its fields
        // are parsed before the image upload starts.
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == RESULT_OK) {
            OcrRequestParams param = new OcrRequestParams();
            final File file = new File(FileUtil.getFrontSaveFile(AddCarInfoActivity.this).getAbsolutePath());
            param.setImageFile(file);
            param.putParam("vehicle_license_side", "front");
            // The OCR reply arrives through this listener. A null result does nothing, and an
            // error shows a toast asking for the main page again without uploading the photo.
            OCR.getInstance(AddCarInfoActivity.this).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
                @Override
                public void onResult(OcrResponseResult result) {
                    // 调用成功，返回OcrResponseResult实例
                    if (result != null) {
                        // upLoadListener closes this text dialog when the upload answers, whether
                        // it succeeds or fails.
                        LoadingTextDialogUtil.getInstance().showLoadingDialog(AddCarInfoActivity.this);
                        String data = JsonUtil.toJson(result);
                        getLicense(data, file);
                        HttpService.upLoadImage(upLoadListener, file);
                    }
                }

                @Override
                public void onError(OCRError error) {
                    // 异常回调参数，OCRError
                    ToastUtils.showMessage(AddCarInfoActivity.this, "请上传行驶证主页");
                }
            });
        }
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE_BACK && resultCode == RESULT_OK) {
            OcrRequestParams param = new OcrRequestParams();
            final File file = new File(FileUtil.getBackSaveFile(AddCarInfoActivity.this).getAbsolutePath());
            param.setImageFile(file);
            // The back page goes to OCR as side back; getBackLicense fills the file number,
            // weights and energy before the photo is uploaded.
            param.putParam("vehicle_license_side", "back");
            OCR.getInstance(AddCarInfoActivity.this).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
                @Override
                public void onResult(OcrResponseResult result) {
                    // 调用成功，返回OcrResponseResult实例
                    if (result != null) {
                        LoadingTextDialogUtil.getInstance().showLoadingDialog(AddCarInfoActivity.this);
                        String data = JsonUtil.toJson(result);
                        getBackLicense(data, file);
                        HttpService.upLoadImage(upLoadListener, file);
                    }
                }

                @Override
                public void onError(OCRError error) {
                    // 异常回调参数，OCRError
                    ToastUtils.showMessage(AddCarInfoActivity.this, "请上传行驶证副页");
                    Log.e("行驶证副页onError:", error + "");
                }
            });
        }
        if (requestCode == REQUEST_CODE_VEHICLE_GUA_LICENSE_BACK && resultCode == RESULT_OK) {
            OcrRequestParams param = new OcrRequestParams();
            final File file = new File(FileUtil.getGuaFrontFile(AddCarInfoActivity.this).getAbsolutePath());
            param.setImageFile(file);
            // The trailer photo is also sent with side back; getGuaBackLicense reads only the
            // plate and the rated load from the reply.
            param.putParam("vehicle_license_side", "back");
            OCR.getInstance(AddCarInfoActivity.this).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
                @Override
                public void onResult(OcrResponseResult result) {
                    // 调用成功，返回OcrResponseResult实例
                    if (result != null) {
                        LoadingTextDialogUtil.getInstance().showLoadingDialog(AddCarInfoActivity.this);
                        String data = JsonUtil.toJson(result);
                        getGuaBackLicense(data, file);
                        HttpService.upLoadImage(upLoadListener, file);
                    }
                }

                @Override
                public void onError(OCRError error) {
                    // 异常回调参数，OCRError
                    ToastUtils.showMessage(AddCarInfoActivity.this, "请上传挂车行驶证副页");
                }
            });
        }
    }

    /**
     * Fills the trailer plate and rated-load fields from OCR of the trailer licence. data is the
     * serialized OCR result; its jsonRes string holds the raw reply, and each recognised item sits
     * under words_result as an object with a words string.
     */
    private void getGuaBackLicense(String data, File file) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String res = jsonObject.getString("jsonRes");
            JSONObject ocrReply = new JSONObject(res);
            JSONObject wordsResult = ocrReply.getJSONObject("words_result");
            // A missing 号牌号码 or 核定载质量 key throws JSONException before any field is written,
            // leaving both trailer fields as they were.
            String trailerPlateNo = wordsResult.getJSONObject("号牌号码").getString("words");
            String trailerMaxload = wordsResult.getJSONObject("核定载质量").getString("words");
            etguacar_numer.setText("" + trailerPlateNo);
            if(!TextUtils.isEmpty(trailerMaxload)&&!trailerMaxload.contains("kg")){
                // OCR weights are kilograms, shown here as whole tonnes by integer division:
                // "14500kg" becomes 14 and "800" becomes 0. The text must be digits with an
                // optional "kg" suffix. Anything else throws NumberFormatException, caught below
                // like a missing key, so the fields not yet set are left to be typed in.
                int tonnes = Integer.valueOf(trailerMaxload) / 1000;
                etguacar_weight.setText("" +tonnes);
            }else if (!TextUtils.isEmpty(trailerMaxload)&&trailerMaxload.contains("kg")){
                 int tonnes=Integer.parseInt(trailerMaxload.replace("kg",""))/1000;
                etguacar_weight.setText(""+tonnes);
            } else {
                // An empty reading puts 0 in the field, and step three accepts it because that
                // step only checks for empty text.
                etguacar_weight.setText("0");
            }
            // Both trailer fields are enabled so the OCR values can be corrected by hand.
            etguacar_numer.setEnabled(true);
            etguacar_weight.setEnabled(true);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        // This runs after the catch, so the text dialog closes whether or not parsing succeeded.
        LoadingTextDialogUtil.getInstance().closeLoadingDialog();
    }

    /**
     * Set by onClick before each camera launch and read by upLoadListener. It names the most
     * recently launched slot, so it decides where the next upload's URL goes.
     */
    private String imgType;

    /**
     * Parses OCR of the front licence page into the vehicle fields that addYun later sends. The
     * eleven keys are read in order, so a missing key throws at that point, keeps the fields
     * already read, and skips the plate and type updates.
     */
    private void getLicense(String data, File file) {
        String res = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            res = jsonObject.getString("jsonRes");
            JSONObject ocrReply = new JSONObject(res);
            JSONObject wordsResult = ocrReply.getJSONObject("words_result");
            vehicleType = wordsResult.getJSONObject("车辆类型").getString("words");
            plateNo = wordsResult.getJSONObject("号牌号码").getString("words");
            address = wordsResult.getJSONObject("住址").getString("words");
            issueDate = wordsResult.getJSONObject("发证日期").getString("words");
            issueUnit = wordsResult.getJSONObject("发证单位").getString("words");
            useCharacter = wordsResult.getJSONObject("使用性质").getString("words");
            registerDate = wordsResult.getJSONObject("注册日期").getString("words");
            engineNo = wordsResult.getJSONObject("发动机号码").getString("words");
            owner = wordsResult.getJSONObject("所有人").getString("words");
            model = wordsResult.getJSONObject("品牌型号").getString("words");
            vin = wordsResult.getJSONObject("车辆识别代号").getString("words");
            // The OCR plate is copied into the field only in the no-plate case; a seven-character
            // result then starts a lookup through the text watcher.
            if (type.equals("0")) {
                etAdd_car_numer.setText("" + plateNo);
            }
            // The OCR type text is matched against the cached vehicle-type dictionary; with no
            // cache, the type views are left unchanged.
            String carllist = SharedPreferencesUtil.getString(this, "CarList", "");
            if (TextUtils.isEmpty(vehicleType)) {
                tv_selecte_car_type.setText("请选择车辆类型");
                return;
            } else {
                if (!TextUtils.isEmpty(carllist)) {
                    // contains searches the whole cached JSON text, so the label is shown whenever
                    // the text appears anywhere in it. selectCarVlaue then sets the code only on
                    // an exact label match and otherwise leaves the previous code.
                    if (carllist.contains(vehicleType)) {
                        tv_selecte_car_type.setText("" + vehicleType);
                        // 根据选择的获取对应的value
                        selectCarVlaue(carllist, vehicleType);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after parsing, or after a caught JSONException, and closes the text dialog.
        LoadingTextDialogUtil.getInstance().closeLoadingDialog();
    }

    /**
     * Shows the loading dialog and asks the server about plate s; plateNoListener closes the
     * dialog and then fills or clears the form.
     */
    private void selectInfo(String s) {
        LoadingDialogUtil.getInstance().showLoadingDialog(AddCarInfoActivity.this);
        HttpService.getPlateNoIngo(s, plateNoListener);
    }

    /**
     * There are three outcomes. Code 200 with data fills and locks the form from the found
     * vehicle; any other reply clears the form only if an earlier lookup had found one; a network
     * error only closes the dialog.
     */
    HttpService.ServiceListener plateNoListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            Log.e("result", "" + json);
            LoadingDialogUtil.getInstance().closeLoadingDialog();
            CarSelectBean carBean = JsonUtil.fromJson(json, CarSelectBean.class);
            if (carBean.getCode() == 200 && carBean.getData() != null) {
                // Setting carId switches the screen to linking mode: photo and picker taps are
                // ignored, and saving calls AddDrivingIdLicense.
                carId = String.valueOf(carBean.getData().getId());
                // The server's type code is turned into a label through the cached CarList
                // dictionary; when no code matches, both type views keep their text.
                selectCarlabel(carBean.getData().getVehicleType() + "");//车辆分类type
                etadd_car_allweight.setText("" + carBean.getData().getWeight());//总质量
                etadd_car_allweight.setEnabled(false);
                etadd_car_heding_weight.setText("" + carBean.getData().getMaxload());//核定载质量
                etadd_car_heding_weight.setEnabled(false);
                etadd_car_bianhao.setText("" + carBean.getData().getVehicleLicense());//行驶证档案编号
                etadd_car_bianhao.setEnabled(false);
                // An empty power leaves no energy code, so step one will ask for an energy type; a
                // code that is not in the Energy cache leaves both energy views untouched.
                if (TextUtils.isEmpty(carBean.getData().getPower())) {
                    etadd_car_dongli.setText("请选择动力类型");
                    tvEnergyTypeValue.setText("");
                } else {
                    selectEnergylabel(carBean.getData().getPower());
                }
                if (TextUtils.isEmpty(carBean.getData().getPlateColor())) {
                    etYunYing_car_color.setText("请选择车牌颜色");
                } else {
                    selectPlatelabel(carBean.getData().getPlateColor() + "");//车牌颜色
                }
                // Fields are filled by string concatenation, so a null from the bean shows as the
                // text null.
                etYunYing_car_number.setText("" + carBean.getData().getTransportOperationLicense());
                etYunYing_car_number.setEnabled(false);
                etguacar_numer.setText("" + carBean.getData().getTrailerPlateNo());
                etguacar_numer.setEnabled(false);
                etguacar_weight.setText("" + carBean.getData().getTrailerMaxload());
                etguacar_weight.setEnabled(false);
                // The four URLs are kept in the image fields, which satisfies the image checks of
                // steps two and three.
                vehicleLicenseImage = carBean.getData().getVehicleLicenseImage();//行驶证正面
                transportLicenseImg = carBean.getData().getTransportLicenseImg();//道路运输证
                vehicleLicenseImageBack = carBean.getData().getVehicleLicenseImageBack();//行驶证副页
                trailerImg = carBean.getData().getTrailerImg();//挂车照
                Glide.with(AddCarInfoActivity.this).load("" + carBean.getData().getVehicleLicenseImage()).into(ivAdd_car_maininfo);//行驶证正页
                Glide.with(AddCarInfoActivity.this).load("" + carBean.getData().getTransportLicenseImg()).into(ivAdd_yunying_maininfp);//道路运输证
                Glide.with(AddCarInfoActivity.this).load("" + carBean.getData().getVehicleLicenseImageBack()).into(ivAdd_car_fuye);//行驶证副页
                Glide.with(AddCarInfoActivity.this).load("" + carBean.getData().getTrailerImg()).into(ivAdd_guache_maininfp);//挂车图

            } else if (!TextUtils.isEmpty(carId)) {
                // Only what a vehicle found before filled in and locked is cleared; with none found,
                // what the user or OCR filled for this vehicle stays.
                //清空 上传图片
                carId = "";
                tv_selecte_car_type.setText("");
                tvCarTypeValue.setText("");
                etadd_car_allweight.setText("");
                etadd_car_allweight.setEnabled(true);
                etadd_car_heding_weight.setText("");
                etadd_car_heding_weight.setEnabled(true);
                etadd_car_bianhao.setText("");
                etadd_car_bianhao.setEnabled(true);
                etadd_car_dongli.setText("请选择动力类型");
                tvEnergyTypeValue.setText("");
                etYunYing_car_color.setText("请选择车牌颜色");
                tvcar_plate_color.setText("");
                etYunYing_car_number.setText("");
                etYunYing_car_number.setEnabled(true);
                etguacar_numer.setText("");
                etguacar_numer.setEnabled(true);
                etguacar_weight.setText("");
                etguacar_weight.setEnabled(true);
                // The other vehicle's image URLs are cleared with their images. A photo just taken
                // is not among them: photos are taken only while carId is empty, and the lookup of
                // the plate that getLicense fills from it does not come here.
                vehicleLicenseImage = null;
                // Each view gets its placeholder drawable back; the front and back licence views
                // share one drawable, and the transport and trailer views share another.
                Glide.with(AddCarInfoActivity.this).load(R.mipmap.drivingzg).into(ivAdd_car_maininfo);//行驶证正页
                transportLicenseImg = null;
                vehicleLicenseImageBack = null;
                trailerImg = null;

                Glide.with(AddCarInfoActivity.this).load(R.mipmap.drivingzg).into(ivAdd_car_fuye);//行驶证副页
                Glide.with(AddCarInfoActivity.this).load(R.mipmap.yunying).into(ivAdd_yunying_maininfp);//道路运输证
                Glide.with(AddCarInfoActivity.this).load(R.mipmap.yunying).into(ivAdd_guache_maininfp);//挂车图
            }
        }

        // A failed request only closes the dialog; the form and carId stay as they were.
        @Override
        public void onError(String error) {
            LoadingDialogUtil.getInstance().closeLoadingDialog();
        }
    };
    /**
     * The licence file-number field; getBackLicense and the lookup fill it, and step two reads it
     * into vehicleLicense.
     */
    @BindView(R.id.etadd_car_bianhao)
    public EditText etadd_car_bianhao;

    /**
     * Parses OCR of the back licence page: file number, rated load, total mass and fuel type. A
     * missing key throws before any field is written, since all four values are read before the
     * first setText.
     */
    private void getBackLicense(String data, File file) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String res = jsonObject.getString("jsonRes");
            JSONObject ocrReply = new JSONObject(res);
            JSONObject wordsResult = ocrReply.getJSONObject("words_result");
            String fileNum = wordsResult.getJSONObject("档案编号").getString("words");
            // The rated-load field is filled from 核定载质量 and the total-mass field from 总质量, in
            // tonnes.
            maxload = wordsResult.getJSONObject("核定载质量").getString("words");
            weight = wordsResult.getJSONObject("总质量").getString("words");
            String typePower = wordsResult.getJSONObject("燃油类型").getString("words");//汽油

            etadd_car_bianhao.setText("" + fileNum);
            // Example: a total-mass reading of 4495kg loses its suffix, 4495 / 1000 gives 4, and
            // the field shows 4. A reading that is not digits throws NumberFormatException, and
            // the fields after it keep their old text.
            if (!TextUtils.isEmpty(weight)) {
                if (weight.contains("kg")) {
                    int tonnes = Integer.parseInt(weight.replace("kg", "")) / 1000;
                    etadd_car_allweight.setText("" + tonnes);//总质量
                } else {
                    int tonnes = Integer.valueOf(weight) / 1000;
                    etadd_car_allweight.setText("" + tonnes);//总质量
                }

            } else {
                etadd_car_allweight.setText("0");//总质量
            }
            if (!TextUtils.isEmpty(maxload)) {
                if (maxload.contains("kg")) {
                    int tonnes = Integer.parseInt(maxload.replace("kg", "")) / 1000;
                    etadd_car_heding_weight.setText("" + tonnes);//核定载质量
                } else {
                    int tonnes = Integer.valueOf(maxload) / 1000;
                    etadd_car_heding_weight.setText("" + tonnes);//核定载质量
                }
            } else {
                etadd_car_heding_weight.setText("0");//核定载质量
            }
            // Total mass and file number are set enabled so the OCR values can be edited.
            etadd_car_allweight.setEnabled(true);
            etadd_car_bianhao.setEnabled(true);
            // The fuel type is matched to the cached Energy dictionary in the same way getLicense
            // matches the vehicle type: a substring test on the raw JSON, then an exact label
            // match for the code.
            String energy = SharedPreferencesUtil.getString(this, "Energy", "");
            if (TextUtils.isEmpty(typePower)) {
                etadd_car_dongli.setText("请选择动力类型");
                return;
            } else {
                if (!TextUtils.isEmpty(energy)) {
                    if (energy.contains(typePower)) {
                        etadd_car_dongli.setText("" + typePower);
                        etadd_car_dongli.setEnabled(true);
                        selectEnergyVlaue(energy, typePower);
                    }
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        // Closes the text dialog after parsing or after a caught exception.
        LoadingTextDialogUtil.getInstance().closeLoadingDialog();
    }

    /**
     * Handles the save reply for both addYun and AddDrivingIdLicense. The server message is always
     * shown; only code 200 posts the addCar event on the default EventBus, ticks all three markers
     * and closes the screen, so any other code leaves the user on the current step to try again.
     */
    HttpService.ServiceListener carListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            CarAddBean carAddBean = JsonUtil.fromJson(json, CarAddBean.class);
            ToastUtils.showMessage(AddCarInfoActivity.this, "" + carAddBean.getMsg());
            if (carAddBean.getCode() == 200) {
                EventBus.getDefault().post(new PostMessage("addCar"));
                ivadd_car_xingshi_tag.setImageDrawable(getResources().getDrawable(R.mipmap.auth_right));
                upload_medallion_tag.setImageDrawable(getResources().getDrawable(R.mipmap.auth_right));
                iv_upload_finish_tag.setImageDrawable(getResources().getDrawable(R.mipmap.auth_right));
                finish();
            }
        }

        @Override
        public void onError(String error) {
            // A network failure shows a timeout toast and keeps the form and the current step as
            // they were.
            ToastUtils.showMessage(AddCarInfoActivity.this, "连接超时");
        }
    };
    /**
     * The reply text is used directly as the uploaded image URL: it is stored in the field for the
     * slot named by imgType and loaded into that slot's view. An imgType that matches none of the
     * four stores nothing.
     */
    HttpService.ServiceListener upLoadListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            LoadingTextDialogUtil.getInstance().closeLoadingDialog();
            if (imgType.equals("font")) {
                Glide.with(AddCarInfoActivity.this).load(json).into(ivAdd_car_maininfo);
                vehicleLicenseImage = json;//行驶证主页
            } else if (imgType.equals("yunshu")) {
                transportLicenseImg = json;
                Glide.with(AddCarInfoActivity.this).load(json).into(ivAdd_yunying_maininfp);
            } else if (imgType.equals("back")) {
                vehicleLicenseImageBack = json;//行驶证副页
                Glide.with(AddCarInfoActivity.this).load(json).into(ivAdd_car_fuye);
            } else if (imgType.equals("guaback")) {
                trailerImg = json;//挂车行驶证
                Glide.with(AddCarInfoActivity.this).load(json).into(ivAdd_guache_maininfp);
            }
        }

        // A failed upload closes the dialog and leaves that slot's URL unchanged, so any step that
        // needs the URL keeps asking for it.
        @Override
        public void onError(String error) {
            LoadingTextDialogUtil.getInstance().closeLoadingDialog();
        }
    };


    /**
     * The reply from fetching the vehicle-type list goes straight into selectType, which shows
     * 暂无数据 when the reply is empty.
     */
    private HttpService.ServiceListener carTypeListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            selectType(json, "car");
        }


        @Override
        public void onError(String error) {
            ToastUtils.showMessage(AddCarInfoActivity.this, "" + error);
        }
    };
    /**
     * Errors from fetching the energy and plate-colour lists are ignored, so a failed fetch just
     * leaves the picker unopened.
     */
    private HttpService.ServiceListener energyListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            selectType(json, "energy");
        }


        @Override
        public void onError(String error) {
        }
    };

    private HttpService.ServiceListener colorListener = new HttpService.ServiceListener() {
        @Override
        public void onResult(String json) {
            selectType(json, "color");
        }

        @Override
        public void onError(String error) {

        }
    };

    /**
     * listKind names the list kind, "car", "energy" or anything else, which is treated as plate
     * colour. data must be raw dictionary
     * JSON, either cached or straight from the server.
     */
    private void selectType(String data, String listKind) {
        // Empty data shows 暂无数据 and returns. A reply without code 200, or with an empty list,
        // leaves picker null and returns with no message.
        if (TextUtils.isEmpty(data)) {
            ToastUtils.showMessage(AddCarInfoActivity.this, "暂无数据");
            return;
        }
        OptionPicker picker = null;
        CarTypeBean carTypeBean = null;
        EnergyTypeBean energyTypeBean = null;
        PlateColorTypeBean plateColorTypeBean = null;
        if (listKind.equals("car")) {
            carTypeBean = JsonUtil.fromJson(data, CarTypeBean.class);
            if (carTypeBean.getCode() == 200 && carTypeBean.getData() != null && carTypeBean.getData().size() > 0) {
                // The array is replaced on every call, so it always matches the list parsed in
                // this call.
                carListTypes = new String[carTypeBean.getData().size()];
                for (int i = 0; i < carTypeBean.getData().size(); i++) {
                    carListTypes[i] = "" + carTypeBean.getData().get(i).getDictLabel();
                }
                picker = new OptionPicker(AddCarInfoActivity.this, carListTypes);
            }
        } else if (listKind.equals("energy")) {
            energyTypeBean = JsonUtil.fromJson(data, EnergyTypeBean.class);
            if (energyTypeBean.getCode() == 200 && energyTypeBean.getData() != null && energyTypeBean.getData().size() > 0) {
                energyListTypes = new String[energyTypeBean.getData().size()];
                for (int i = 0; i < energyTypeBean.getData().size(); i++) {
                    energyListTypes[i] = "" + energyTypeBean.getData().get(i).getDictLabel();
                }
                picker = new OptionPicker(AddCarInfoActivity.this, energyListTypes);
            }
        } else {
            plateColorTypeBean = JsonUtil.fromJson(data, PlateColorTypeBean.class);
            if (plateColorTypeBean.getCode() == 200 && plateColorTypeBean.getData() != null && plateColorTypeBean.getData().size() > 0) {
                platListTypes = new String[plateColorTypeBean.getData().size()];
                for (int i = 0; i < plateColorTypeBean.getData().size(); i++) {
                    platListTypes[i] = "" + plateColorTypeBean.getData().get(i).getDictLabel();
                }
                picker = new OptionPicker(AddCarInfoActivity.this, platListTypes);
            }
        }
        // no usable list in the response
        if (picker == null) {
            return;
        }
        picker.setCanceledOnTouchOutside(false);
        // The divider ratio is set again below; the later value of 0.3 is the one in effect.
        picker.setDividerRatio(0.0f);
        picker.setShadowColor(Color.WHITE, 1);
        picker.setSubmitTextColor(getResources().getColor(R.color.dispute_color));
        picker.setCancelTextColor(getResources().getColor(R.color.black_999));
        picker.setTextColor(getResources().getColor(R.color.black));
        // The first entry is preselected every time, not the current choice.
        picker.setSelectedIndex(0);
        if (listKind.equals("car")) {
            picker.setTitleText("车辆类型");
        } else if (listKind.equals("energy")) {
            picker.setTitleText("能源类型");
        } else {
            picker.setTitleText("车牌颜色");
        }
        picker.setTopLineVisible(false);
        picker.setCycleDisable(true);
        picker.setLineVisible(true);
        picker.setPressedTextColor(getResources().getColor(R.color.black));
        picker.setTextSize(16);
        picker.setDividerRatio(0.3f);
        picker.setDividerColor(getResources().getColor(R.color.black_999));
        // These effectively final copies let the listener read the list parsed for this picker,
        // whichever kind it is.
        final CarTypeBean carTypeBean1 = carTypeBean;
        final EnergyTypeBean energyTypeBean1 = energyTypeBean;
        final PlateColorTypeBean plateColorTypeBean1 = plateColorTypeBean;
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int position, String option) {
                // position indexes the same bean list the labels came from, so its dictValue is
                // the code for the chosen label; the label and the code are written together.
                if (listKind.equals("car")) {
                    tv_selecte_car_type.setText(option);
                    if (carTypeBean1 != null && carTypeBean1.getData() != null) {
                        String code = carTypeBean1.getData().get(position).getDictValue();
                        tvCarTypeValue.setText(code);
                    }
                } else if (listKind.equals("energy")) {
                    etadd_car_dongli.setText(option);
                    if (energyTypeBean1 != null && energyTypeBean1.getData() != null) {
                        String code = energyTypeBean1.getData().get(position).getDictValue();
                        tvEnergyTypeValue.setText(code);
                    }
                } else {
                    etYunYing_car_color.setText(option);
                    if (plateColorTypeBean1 != null && plateColorTypeBean1.getData() != null) {
                        String code = plateColorTypeBean1.getData().get(position).getDictValue();
                        tvcar_plate_color.setText(code);
                    }
                }
            }
        });
        picker.show();

    }

    /**
     * Finds the code for an exact label in the cached vehicle-type JSON. Every matching entry is
     * written, so with duplicate labels the last one wins, and with no match the code view is
     * unchanged.
     */
    private void selectCarVlaue(String carllist, String label) {
        CarTypeBean carTypeBean = JsonUtil.fromJson(carllist, CarTypeBean.class);
        if (carTypeBean.getCode() == 200 && carTypeBean.getData() != null && carTypeBean.getData().size() > 0) {
            for (int i = 0; i < carTypeBean.getData().size(); i++) {
                if (carTypeBean.getData().get(i).getDictLabel().equals(label)) {
                    String code = carTypeBean.getData().get(i).getDictValue();
                    tvCarTypeValue.setText(code);
                }
            }
        }
    }

    /**
     * The same lookup for the energy dictionary, turning a fuel label read by OCR into its code in
     * tvEnergyTypeValue.
     */
    private void selectEnergyVlaue(String energy, String power) {
        EnergyTypeBean energyTypeBean = JsonUtil.fromJson(energy, EnergyTypeBean.class);
        if (energyTypeBean.getCode() == 200 && energyTypeBean.getData() != null && energyTypeBean.getData().size() > 0) {
            for (int i = 0; i < energyTypeBean.getData().size(); i++) {
                if (energyTypeBean.getData().get(i).getDictLabel().equals(power)) {
                    String dictValue = energyTypeBean.getData().get(i).getDictValue();
                    tvEnergyTypeValue.setText(dictValue);
                }
            }
        }
    }

    //车辆分类
    private void selectCarlabel(String carType) {
        // Reverse lookup for server data: the code from the lookup is matched against dictValue in
        // the cached CarList, and both the label and the code are written on a match.
        String carList = SharedPreferencesUtil.getString(this, "CarList", "");
        CarTypeBean carTypeBean = JsonUtil.fromJson(carList, CarTypeBean.class);
        if (carTypeBean.getCode() == 200 && carTypeBean.getData() != null && carTypeBean.getData().size() > 0) {
            for (int i = 0; i < carTypeBean.getData().size(); i++) {
                if (carTypeBean.getData().get(i).getDictValue().equals(carType)) {
                    String dictlabel = carTypeBean.getData().get(i).getDictLabel();
                    tv_selecte_car_type.setText(dictlabel);
                    tvCarTypeValue.setText(carType);
                }
            }
        }
    }

    //车牌颜色
    private void selectPlatelabel(String plateColorCode) {
        // Turns the plate-colour code from the lookup into its label using the cached Plate
        // dictionary; with no match, both colour views keep their text.
        String plateColorList = SharedPreferencesUtil.getString(this, "Plate", "");
        PlateColorTypeBean plateColorTypeBean = JsonUtil.fromJson(plateColorList, PlateColorTypeBean.class);
        if (plateColorTypeBean.getCode() == 200 && plateColorTypeBean.getData() != null && plateColorTypeBean.getData().size() > 0) {
            for (int i = 0; i < plateColorTypeBean.getData().size(); i++) {
                if (plateColorTypeBean.getData().get(i).getDictValue().equals(plateColorCode)) {
                    String dictlabel = plateColorTypeBean.getData().get(i).getDictLabel();
                    etYunYing_car_color.setText(dictlabel);
                    tvcar_plate_color.setText(plateColorCode);
                }
            }
        }
    }

    //能源
    private void selectEnergylabel(String energyCode) {
        // Turns the energy code from the lookup into its label using the cached Energy dictionary;
        // with no match, etadd_car_dongli keeps its previous text.
        String energy = SharedPreferencesUtil.getString(this, "Energy", "");
        EnergyTypeBean energyTypeBean = JsonUtil.fromJson(energy, EnergyTypeBean.class);
        if (energyTypeBean.getCode() == 200 && energyTypeBean.getData() != null && energyTypeBean.getData().size() > 0) {
            for (int i = 0; i < energyTypeBean.getData().size(); i++) {
                if (energyTypeBean.getData().get(i).getDictValue().equals(energyCode)) {
                    String dictlabel = energyTypeBean.getData().get(i).getDictLabel();
                    etadd_car_dongli.setText(dictlabel);
                    tvEnergyTypeValue.setText(energyCode);
                }
            }
        }
    }
}
