/*
 * Holds a message list in a MutableStateFlow that starts empty; flowWrapper is a read-only view of
 * that same flow, so values set on stateFlow are seen through it.
 */
package app.chat;

import com.cysarex.assistant.chat.MessageModel;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ScopeHolder {
    public final MutableStateFlow<List<MessageModel>> stateFlow = StateFlowKt.MutableStateFlow(CollectionsKt.<MessageModel>emptyList());
    public final StateFlow<List<MessageModel>> flowWrapper = FlowKt.asStateFlow(stateFlow);
}
