/*
 * On click, starts WebDocActivity from the context of the bound row's item view and passes the
 * link as the "LINK" extra. The link is read from the shared ObjectRef at click time, so it
 * carries whatever value the last bind stored there.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belnezo.permiscotier.WebDocActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class WebLinkClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View view) {
		View itemView = this.holder.itemView;
		Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
		Intent widget = new Intent(itemView.getContext(), WebDocActivity.class);
		widget.putExtra("LINK", (String)(this.linkRef.element));
		itemView = this.holder.itemView;
		Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
		Context context = itemView.getContext();
		context.startActivity(widget);
	};

	public WebLinkClickListener(FoldingCellViewHolder holder, Ref.ObjectRef linkRef) {
		this.holder = holder;
		this.linkRef = linkRef;
	}

	public final FoldingCellViewHolder holder;
	public final Ref.ObjectRef linkRef;
}
