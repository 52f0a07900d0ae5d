/*
 * Binds a group row so that taps on the row and on its edit, delete and move buttons reach a
 * GroupClickHandler. The constructor maps eleven views, wraps the four clickable ones in callbacks
 * keyed by source ids 1 to 4 and marks the binding dirty. The first executeBindings attaches those
 * callbacks. _internalCallbackOnClick reads the current handler when a click arrives and switches
 * on the source id. The group value is stored but bound to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import callback.BindingClickListener;

import com.meldatro.apps.recipecalculator.room.entity.GroupInfo;

import viewholder.GroupClickHandler;

public class ItemGroupBindingImpl extends ItemGroupBinding implements BindingClickListener.BindingClickHandler {

  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 4 to 10 are found by id; slots 0 to 3 (rootLayout, moveButton, editButton,
    // deleteButton) are found by layout tag, giving eleven slots in all.
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.bottom_layout, 4);
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.container, 5);
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.group_layout, 6);
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.group_icon, 7);
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.group_name, 8);
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.item_count, 9);
    sViewsWithIds.put(com.meldatro.apps.recipecalculator.R.id.item_menu_layout, 10);
  }
  // listeners
  public final android.view.View.OnClickListener mCallback3;
  public final android.view.View.OnClickListener mCallback4;
  public final android.view.View.OnClickListener mCallback1;
  public final android.view.View.OnClickListener mCallback2;

  public ItemGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  public ItemGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.ImageButton) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        );
    this.editButton.setTag(null);
    this.deleteButton.setTag(null);
    this.moveButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new BindingClickListener(this, 1);
    mCallback4 = new BindingClickListener(this, 2);
    mCallback1 = new BindingClickListener(this, 3);
    // Callback field suffixes and source ids differ: mCallback3 carries id 1 (rootLayout,
    // onRootClick), mCallback4 id 2 (moveButton, onMoveClick), mCallback1 id 3 (editButton,
    // onEditClick) and mCallback2 id 4 (deleteButton, onDeleteClick); match them by id when
    // changing the switch.
    mCallback2 = new BindingClickListener(this, 4);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves only the 0x4 bit, the one executeBindings tests before attaching the four click
        // listeners.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 3 sets the group and 5 the listener; other ids return false.
    if (3 == variableId) {
      setGroup((GroupInfo) variable);
    }
    else if (5 == variableId) {
      setListener((GroupClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setGroup(GroupInfo Group) {
    // No dirty bit or rebind is needed, since no view reads the group.
    this.mGroup = Group;
  }

  public void setListener(GroupClickHandler Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Sets 0x2, which executeBindings never tests, so a new listener triggers no re-attachment;
      // the existing callbacks pick it up on the next click.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // listener
    GroupClickHandler listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    // A click before any listener is set is ignored.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {









      // Example: a tap on editButton runs mCallback1, which was created with id 3, so case 3 calls
      // onEditClick with the tapped view.
      switch(sourceId) {
        case 3: {
          listener.onEditClick(callbackArg_0);
          break;
        }
        case 1: {
          listener.onRootClick(callbackArg_0);
          break;
        }
        case 2: {
          listener.onMoveClick(callbackArg_0);
          break;
        }
        case 4: {
          listener.onDeleteClick(callbackArg_0);
          break;
        }
      }
    }
  }
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so bits set during this pass request a
      // later one.
      mDirtyFlags = 0;
    }

    if ((dirtyFlags & 0x4L) != 0) {

        this.editButton.setOnClickListener(mCallback1);
        this.deleteButton.setOnClickListener(mCallback2);
        this.moveButton.setOnClickListener(mCallback4);
        this.rootLayout.setOnClickListener(mCallback3);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): listener
      flag 2 (0x4L): null
    flag mapping end*/
}
