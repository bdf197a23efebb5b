/*
 * Maps one row of the user_permission table that links a user id to a permission id. Gson reads it
 * from JSON under the short keys pId and uId, and it is saved through the snappyandroid Model
 * base. hasPermission queries this table directly, so it sees only rows already stored locally.
 */
package pl.zennero.general.items;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import welvaro.com.github.snappyandroid.Model;
import welvaro.com.github.snappyandroid.annotation.Column;
import welvaro.com.github.snappyandroid.query.Select;

// Fully qualified: pl.zennero.general.items.Table would shadow the annotation
@welvaro.com.github.snappyandroid.annotation.Table(name = "user_permission")
public class UserPermission extends Model{

    @Expose
    @SerializedName("pId")
    @Column(name = Columns.PERMISSION_ID)
    Long permissionId;

    @Expose
    @SerializedName("uId")
    @Column(name = Columns.USER_ID)
    Long userId;

    public void setPermissionId(Long permissionId) {
        this.permissionId = permissionId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getPermissionId() {
        return permissionId;
    }

    /**
     * Runs an existence query instead of loading rows, so duplicate rows for the same pair still
     * give a single true. The permission's id is read before querying, so a null permission
     * throws.
     */
    public static boolean hasPermission(Long idUser, Permission permission){
        return new Select()
                .from(UserPermission.class)
                .where()
                .eq(Columns.USER_ID, idUser)
                .and()
                .eq(Columns.PERMISSION_ID, permission.getId())
                .exists();
    }

    public class Columns{
        public static final String PERMISSION_ID = "permission_id";
        public static final String USER_ID = "user_id";
    }
}
