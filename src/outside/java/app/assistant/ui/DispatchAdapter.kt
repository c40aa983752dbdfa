/*
 * Runs one action chosen by kind on a receiver that each branch casts to its own type, and returns
 * Unit, a Boolean or a computed value. Kinds 0, 1 and 13 start view-model coroutines and return at
 * once, and kinds 4 to 6 test the calling thread. Kind 2 sweeps three node sets of its receiver in
 * a fixed order. The first pass fills receiver.c, the second reads that set to fill receiver.f,
 * and the third reads both, so the passes cannot be reordered. A kind with no branch returns Unit.
 */
package app.assistant.ui

import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind is fixed at construction and picks the branch in invoke. A receiver of the wrong type for
 * that branch throws ClassCastException at the cast.
 */
class DispatchAdapter(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int, @JvmField val kind: Int) :
	kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature), kotlin.jvm.functions.Function0<Any?> {
	override fun invoke(): Any? {
		// Kind 2 uses this value for event nodes that are unattached or have no target, and kind 3
		// compares against it.
		val inactiveFocusState: S0.r_2 = S0.r_2.Inactive
		var result: Any? = kotlin.Unit
		when (kind) {
			// Starts LoadCoroutine in the view model's scope and returns without waiting. The job
			// stops if that scope is cancelled.
			0 -> {
				var receiver = receiver as DeleteUserViewModel
				
				receiver.viewModelScope.launch {
					LoadCoroutine(receiver)()
				}
				
				result = kotlin.Unit
			}
			
			// Same pattern as kind 0, but it runs DeleteAccountCoroutine, which itself launches a
			// LoadCoroutine once the delete request returns.
			1 -> {
				var receiver = receiver as DeleteUserViewModel
				
				receiver.viewModelScope.launch {
					DeleteAccountCoroutine(receiver)()
				}
				
				result = kotlin.Unit
			}
			
			// Sweeps receiver.e, then receiver.d, then receiver.c with the same slot loop, and
			// finally invokes receiver.b.
			2 -> {
				var receiver = receiver as S0.e_2
				
				val propertiesNodes = receiver.e
				val propertiesElements = propertiesNodes.b
				val propertiesMetadata = propertiesNodes.a
				// This is the index of the last group scanned. A metadata array of one word gives
				// -1, and the scan is skipped.
				val propertiesLastGroup = propertiesMetadata.size - 2
				val targetNodes = receiver.c
				// Scans the set's slots: each metadata word holds eight slot bytes, a byte below 0x80 marks a used slot
				if (propertiesLastGroup >= 0) {
					var group = 0
					while (true) {
						var slots = propertiesMetadata[group]
						// A group whose masked value equals the constant is skipped whole. In any
						// other group, each byte is tested below.
						if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
							// Every group before the last has 8 slots. For the last group, group -
							// last is 0, its inv() is -1, and ushr 31 gives 1, so the group has 7
							// slots.
							val slotCount = 8 - ((group - propertiesLastGroup).inv() ushr 31)
							for (slot in 0 until slotCount) {
								if ((slots and 0xffL) < 128L) {
									// For example, group 2 and slot 3 read element (2 shl 3) + 3 =
									// 19, which belongs to the byte currently in the low bits of
									// slots.
									val propertiesNode = propertiesElements[(group shl 3) + slot] as N0.p_2
									val ownNode = propertiesNode.a
									// A node whose .a lacks v0 is passed over, and nothing from it
									// is added to receiver.c.
									if (ownNode.v0) {
										// Collects the focus targets of the node itself and of its delegates
										var node: N0.p_2? = ownNode
										var pending: D0.d_2? = null
										// An S0.s_2 is added to receiver.c, and that path ends
										// there. An m1.o_2 with bit 0x400 in c is entered through
										// its x0 list, which is followed by f links.
										while (node != null) {
											if (node is S0.s_2) {
												targetNodes.a(node)
											} else if ((node.c and 0x400) != 0 && node is m1.o_2) {
												// Suppose the delegates are A with the bit, B
												// without it and C with it. A becomes node. At C, A
												// and C are both pushed to pending and node is
												// cleared. A single match instead continues the walk
												// with that delegate.
												var delegate: N0.p_2? = node.x0
												var matches = 0
												while (delegate != null) {
													if ((delegate.c and 0x400) != 0) {
														if (++matches == 1) {
															node = delegate
														} else {
															if (pending == null) {
																pending = D0.d_2(arrayOfNulls<N0.p_2>(16))
															}
															if (node != null) {
																pending.b(node)
																node = null
															}
															pending.b(delegate)
														}
													}
													delegate = delegate.f
												}
												if (matches == 1) {
													continue
												}
											}
											// When no single delegate was entered, the next node
											// is whatever m1.g_2.f(pending) returns, and the walk
											// ends when that is null.
											node = m1.g_2.f(pending)
										}
										val root = propertiesNode.a
										if (!root.v0) {
											throw IllegalStateException("visitChildren called on an unattached node")
										}
										// Collects the nearest focus targets among the children
										val branches = D0.d_2(arrayOfNulls<N0.p_2>(16))
										val firstChild = root.f
										if (firstChild == null) {
											m1.g_2.b(branches, root)
										} else {
											branches.b(firstChild)
										}
										while (branches.m()) {
											// Each round takes the entry at index branches.c - 1.
											// A branch whose d lacks 0x400 is handed to m1.g_2.b
											// instead of being searched.
											val branch = branches.o(branches.c - 1) as N0.p_2
											if ((branch.d and 0x400) == 0) {
												m1.g_2.b(branches, branch)
												continue
											}
											var current: N0.p_2? = branch
											// Follows f links to the first node whose c has 0x400
											// and runs the same chain walk from it. The break then
											// leaves this sibling chain, so later siblings in it
											// are not searched from this branch.
											while (current != null) {
												if ((current.c and 0x400) != 0) {
													var childPending: D0.d_2? = null
													while (current != null) {
														if (current is S0.s_2) {
															targetNodes.a(current)
														} else if ((current.c and 0x400) != 0 && current is m1.o_2) {
															var delegate: N0.p_2? = current.x0
															var matches = 0
															while (delegate != null) {
																if ((delegate.c and 0x400) != 0) {
																	if (++matches == 1) {
																		current = delegate
																	} else {
																		if (childPending == null) {
																			childPending = D0.d_2(arrayOfNulls<N0.p_2>(16))
																		}
																		if (current != null) {
																			childPending.b(current)
																			current = null
																		}
																		childPending.b(delegate)
																	}
																}
																delegate = delegate.f
															}
															if (matches == 1) {
																continue
															}
														}
														current = m1.g_2.f(childPending)
													}
													break
												}
												current = current.f
											}
										}
									}
								}
								// Shifting by 8 brings the next slot's byte into the low bits
								// tested above.
								slots = slots shr 8
							}
							// Only the last group has fewer than 8 slots, so the scan stops there.
							if (slotCount != 8) {
								break
							}
						}
						if (group == propertiesLastGroup) {
							break
						}
						group++
					}
				}
				propertiesNodes.b()
				
				// Second pass: each used slot holds an S0.c_2 that is also an N0.p_2. Y gives it a
				// state chosen from the S0.s_2 targets found in its own chain and among its
				// children.
				val eventNodes = receiver.d
				val eventElements = eventNodes.b
				val eventMetadata = eventNodes.a
				val eventLastGroup = eventMetadata.size - 2
				val invalidatedTargets = receiver.f
				if (eventLastGroup >= 0) {
					var group = 0
					while (true) {
						var slots = eventMetadata[group]
						if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
							val slotCount = 8 - ((group - eventLastGroup).inv() ushr 31)
							for (slot in 0 until slotCount) {
								if ((slots and 0xffL) < 128L) {
									val eventNode = eventElements[(group shl 3) + slot] as S0.c_2
									val eventModifierNode = eventNode as N0.p_2
									val ownNode = eventModifierNode.a
									// An unattached node gets the inactive state directly, without
									// any walk.
									if (!ownNode.v0) {
										eventNode.Y(inactiveFocusState)
									} else {
										// requiresUpdate drops when a found target passes
										// targetNodes.c, after that target is added to receiver.f.
										// aggregated rises on a second target, and focusTarget
										// keeps the last target found.
										var requiresUpdate = true
										var focusTarget: S0.s_2? = null
										var pending: D0.d_2? = null
										var aggregated = false
										var node: N0.p_2? = ownNode
										while (node != null) {
											if (node is S0.s_2) {
												val target = node
												if (focusTarget != null) {
													aggregated = true
												}
												// This reads the set filled by the first pass, so
												// that pass must finish first.
												if (targetNodes.c(target)) {
													invalidatedTargets.a(target)
													requiresUpdate = false
												}
												focusTarget = target
											} else if ((node.c and 0x400) != 0 && node is m1.o_2) {
												var delegate: N0.p_2? = node.x0
												var matches = 0
												while (delegate != null) {
													if ((delegate.c and 0x400) != 0) {
														if (++matches == 1) {
															node = delegate
														} else {
															if (pending == null) {
																pending = D0.d_2(arrayOfNulls<N0.p_2>(16))
															}
															if (node != null) {
																pending.b(node)
																node = null
															}
															pending.b(delegate)
														}
													}
													delegate = delegate.f
												}
												if (matches == 1) {
													continue
												}
											}
											node = m1.g_2.f(pending)
										}
										val root = eventModifierNode.a
										if (!root.v0) {
											throw IllegalStateException("visitChildren called on an unattached node")
										}
										val branches = D0.d_2(arrayOfNulls<N0.p_2>(16))
										val firstChild = root.f
										if (firstChild == null) {
											m1.g_2.b(branches, root)
										} else {
											branches.b(firstChild)
										}
										while (branches.m()) {
											val branch = branches.o(branches.c - 1) as N0.p_2
											if ((branch.d and 0x400) == 0) {
												m1.g_2.b(branches, branch)
											} else {
												// Same child search as in the first pass, but each
												// target found here also updates focusTarget,
												// aggregated and requiresUpdate.
												var current: N0.p_2? = branch
												while (current != null) {
													if ((current.c and 0x400) != 0) {
														var childPending: D0.d_2? = null
														while (current != null) {
															if (current is S0.s_2) {
																val target = current
																if (focusTarget != null) {
																	aggregated = true
																}
																if (targetNodes.c(target)) {
																	invalidatedTargets.a(target)
																	requiresUpdate = false
																}
																focusTarget = target
															} else if ((current.c and 0x400) != 0 && current is m1.o_2) {
																var delegate: N0.p_2? = current.x0
																var matches = 0
																while (delegate != null) {
																	if ((delegate.c and 0x400) != 0) {
																		if (++matches == 1) {
																			current = delegate
																		} else {
																			if (childPending == null) {
																				childPending = D0.d_2(arrayOfNulls<N0.p_2>(16))
																			}
																			if (current != null) {
																				childPending.b(current)
																				current = null
																			}
																			childPending.b(delegate)
																		}
																	}
																	delegate = delegate.f
																}
																if (matches == 1) {
																	continue
																}
															}
															current = m1.g_2.f(childPending)
														}
														break
													}
													current = current.f
												}
											}
										}
										// No target gives the inactive state, and one target T
										// gives T.P0(). Two or more targets give
										// S0.d_2.p(eventNode). If any target passed targetNodes.c,
										// Y is not called at all.
										if (requiresUpdate) {
											eventNode.Y(if (aggregated) S0.d_2.p(eventNode) else if (focusTarget != null) focusTarget.P0() else inactiveFocusState)
										}
									}
								}
								slots = slots shr 8
							}
							if (slotCount != 8) {
								break
							}
						}
						if (group == eventLastGroup) {
							break
						}
						group++
					}
				}
				eventNodes.b()
				
				// Third pass: each attached target has S0() called. S0.d_2.B is called when P0()
				// differs before and after that call, or when the second pass put the target in
				// receiver.f.
				val targetElements = targetNodes.b
				val targetMetadata = targetNodes.a
				val targetLastGroup = targetMetadata.size - 2
				if (targetLastGroup >= 0) {
					var group = 0
					while (true) {
						var slots = targetMetadata[group]
						if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
							val slotCount = 8 - ((group - targetLastGroup).inv() ushr 31)
							for (slot in 0 until slotCount) {
								if ((slots and 0xffL) < 128L) {
									val target = targetElements[(group shl 3) + slot] as S0.s_2
									if (target.v0) {
										val previousState = target.P0()
										target.S0()
										if (previousState != target.P0() || invalidatedTargets.c(target)) {
											S0.d_2.B(target)
										}
									}
								}
								slots = slots shr 8
							}
							if (slotCount != 8) {
								break
							}
						}
						if (group == targetLastGroup) {
							break
						}
						group++
					}
				}
				// These calls follow the third pass because it reads both sets, and receiver.b is
				// invoked only after all three passes.
				targetNodes.b()
				invalidatedTargets.b()
				receiver.b.invoke()
				// Each set is tested with g(). When g() is false, F.p_2.c0 gets a message naming
				// the kind of node left.
				if (!propertiesNodes.g()) {
					F.p_2.c0("Unprocessed FocusProperties nodes")
				}
				if (!eventNodes.g()) {
					F.p_2.c0("Unprocessed FocusEvent nodes")
				}
				if (!targetNodes.g()) {
					F.p_2.c0("Unprocessed FocusTarget nodes")
				}
				
				result = kotlin.Unit
			}
			
			3 -> {
				var receiver = receiver as androidx.compose.ui.focus.b_2
				// receiver.c is invoked only when receiver.f.P0() equals the inactive state. Any
				// other state returns Unit without calling it.
				val currentState = receiver.f.P0()
				if (currentState == inactiveFocusState) {
					
					receiver.c.invoke()
				}
				result = kotlin.Unit
			}
			
			4 -> {
				// The result is what ua.h_2.X0 returns for the current thread's name, this prefix
				// and false. Kind 5 differs only in its prefix.
				result = ua.h_2.X0(Thread.currentThread().getName(), "Firebase Background Thread #", false)
			}
			
			5 -> {
				result = ua.h_2.X0(Thread.currentThread().getName(), "Firebase Blocking Thread #", false)
			}
			
			6 -> {
				// True on any thread other than the main looper's thread.
				result = !Looper.getMainLooper().isCurrentThread()
			}
			
			7 -> {
				var receiver = receiver as g.u_2
				
				receiver.e()
				
				result = kotlin.Unit
			}
			
			8 -> {
				var receiver = receiver as g.u_2
				
				receiver.e()
				
				result = kotlin.Unit
			}
			
			9 -> {
				var receiver = receiver as m0.x0_2
				// receiver.b.B(-1) runs only when receiver.e.g(Unit) returns a za.k_2. Any other
				// outcome is dropped.
				val outcome = receiver.e.g(kotlin.Unit)
				if (outcome is za.k_2) {
					
					receiver.b.B(-1)
				}
				result = kotlin.Unit
			}
			
			10 -> {
				var receiver = receiver as android.view.View
				
				// On SDK 30 and up, q1.g_2.a(receiver, 1) runs first. Below SDK 29, or when
				// q1.f_2.a returns null, the result is null. Otherwise the value is wrapped with
				// the view in q1.d_2.
				if (android.os.Build.VERSION.SDK_INT >= 30) {
					q1.g_2.a(receiver, 1)
				}
				if (android.os.Build.VERSION.SDK_INT >= 29) {
					val implValue = q1.f_2.a(receiver)
					if (implValue != null) {
						result = q1.d_2(implValue, receiver)
					} else {
						result = null
					}
				} else {
					result = null
				}
			}
			
			11 -> {
				var receiver = receiver as n1.u_2
				// clearFocus runs only when isFocused or hasFocus() is true.
				if (receiver.isFocused || receiver.hasFocus()) {
					
					receiver.clearFocus()
				}
				result = kotlin.Unit
			}
			
			12 -> {
				var receiver = receiver as n1.u_2
				// Returns whatever receiver.u() returns, not Unit.
				result = receiver.u()
			}
			
			13 -> {
				var receiver = receiver as app.login.OnboardingViewModel
				
				// Starts app.login.OnboardingCoroutine in the view model's scope and returns Unit
				// without waiting.
				receiver.viewModelScope.launch {
					app.login.OnboardingCoroutine(receiver)()
				}
				
				result = kotlin.Unit
			}
			
			14 -> {
				var receiver = receiver as app.login.LoginPhoneViewModel
			}
			
		}
		return result
	}
}
