/*
 * Shared constants and state for the identity-authentication edit fragments: activity request
 * codes, keys for fragment arguments and for the submission map, and the keys that label each of
 * the four card photos.
 */
package com.talneria.trip.personal.fragment;

import com.talneria.trip.common.base.BaseFragment;

public abstract class PersonalEditIdentityAuthBaseFragment
    extends BaseFragment {


    /**
     * Number of card photos a complete submission needs; the inland and HK fragments both check
     * against it.
     */
    protected static final int PICTURE_COUNT = 4; //图片数

    protected static final int CODE_CAMERA_REQUEST = 161;
    protected static final int CODE_GALLERY_REQUEST = 160;
    protected static final int CODE_OCR_CAMERA = 102;//ocr拍照的RequestCode
    /**
     * Request code for the image picker; the HK fragment matches it in onActivityResult.
     */
    protected static final int CODE_CHOOSE_IMG = 103;


    /**
     * Action name sent with the submission map when the form is committed.
     */
    public static final String ACTION_COMMIT = "commit";

    /**
     * EXTRA_CONFIG_INFO through EXTRA_OLD_ID and EXTRA_FACE_VERIFY serve as argument Bundle keys,
     * the others as keys of the submitted data map.
     */
    public static final String EXTRA_CONFIG_INFO = "config_info";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_OLD_NAME = "old_name";
    public static final String EXTRA_OLD_ID = "old_id";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_PIC = "pic";
    public static final String EXTRA_GENDER = "gender";
    public static final String EXTRA_SIGN_DATE = "sign_date";
    public static final String EXTRA_EXPIRY_DATE = "expiry_date";
    public static final String EXTRA_ISSUE_AUTHORITY = "issue_authority";
    public static final String EXTRA_DRIVING_ID = "driving_id";
    public static final String EXTRA_DRIVING_ARCHIVES_ID = "driving_archives_id";


    public static final String EXTRA_FACE_VERIFY = "face_verify";

    /**
     * These four values key the photo path map and name the temporary camera file, e.g.
     * "before_img.jpeg".
     */
    public static final String CARD_ID_BEFORE_IMG = "before_img";

    public static final String CARD_ID_AFTER_IMG = "after_img";

    public static final String CARD_ID_DRIVING_LICENSE_BEFORE_IMG = "driving_license";

    public static final String CARD_ID_DRIVING_LICENSE_AFTER_IMG = "driving_license_back";

    /**
     * Read from the arguments by subclasses; decides whether the submit button reads "next" or
     * "commit".
     */
    protected boolean mFaceVerify = false;

}
