/*
 * Holds the app's static lookup tables, built once by the static initializer when the class loads,
 * and the helpers that read them. Each request class is paired with the response class used to
 * parse its reply and with an action string read from its annotation. apiCode2RequestUrl appends
 * that action to one of two base URLs, and isLoginWhiteList tests a request's class against a
 * fixed list. Menu codes map to activity classes and icon ids, manager dashboard names map to
 * icons, and tab titles map to new fragments chosen by the current client type and stored chat
 * flags. The last two helpers turn an adapter tag and position, or a chart type, into a type
 * string or an icon id.
 */
package com.talvonia.tryshopping.xsdkoperation;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.R;
import com.talvonia.tryshopping.entity.model.MenuChildBean;
import com.talvonia.tryshopping.entity.request.ExpressFeeRequest;
import com.talvonia.tryshopping.entity.request.GetChatUserInfoRequest;
import com.talvonia.tryshopping.entity.request.GetCompanyInfoRequest;
import com.talvonia.tryshopping.entity.request.ManageAboutRequest;
import com.talvonia.tryshopping.entity.request.ManageAdvertRequest;
import com.talvonia.tryshopping.entity.request.ManageInfoRequest;
import com.talvonia.tryshopping.entity.request.ManageTypeRequest;
import com.talvonia.tryshopping.entity.request.NoticeReadRequest;
import com.talvonia.tryshopping.entity.request.RecommendIndexRequest;
import com.talvonia.tryshopping.entity.request.RegChatRequest;
import com.talvonia.tryshopping.entity.request.SerialNumberDetailRequest;
import com.talvonia.tryshopping.entity.request.SerialNumberRequest;
import com.talvonia.tryshopping.entity.request.SetMenuDisplayRequest;
import com.talvonia.tryshopping.entity.request.ShareFindRequest;
import com.talvonia.tryshopping.entity.request.ShareRequest;
import com.talvonia.tryshopping.entity.request.StoreAttestationRequest;
import com.talvonia.tryshopping.entity.request.TaskIndexRequest;
import com.talvonia.tryshopping.entity.request.TaskReadedRequest;
import com.talvonia.tryshopping.entity.request.ToChangeConfirmRequest;
import com.talvonia.tryshopping.entity.request.ToResiduePayRequest;
import com.talvonia.tryshopping.entity.request.ToServiceConfirmRequest;
import com.talvonia.tryshopping.entity.request.TradesRequest;
import com.talvonia.tryshopping.entity.request.UpLoadImageRequest;
import com.talvonia.tryshopping.entity.request.UpdateInfoAllUseRequest;
import com.talvonia.tryshopping.entity.request.activity.ActivityDetailRequest;
import com.talvonia.tryshopping.entity.request.activity.ActivityRequest;
import com.talvonia.tryshopping.entity.request.activity.AddActivityRequest;
import com.talvonia.tryshopping.entity.request.allot.AllotConfirmRequest;
import com.talvonia.tryshopping.entity.request.allot.AllotOptRequest;
import com.talvonia.tryshopping.entity.request.allot.AllotOrderDetailRequest;
import com.talvonia.tryshopping.entity.request.allot.AllotOrderIndexRequest;
import com.talvonia.tryshopping.entity.request.allot.AllotOrderWhsInRequest;
import com.talvonia.tryshopping.entity.request.allot.AllotOrderWhsOutRequest;
import com.talvonia.tryshopping.entity.request.allot.AllotWhsListRequest;
import com.talvonia.tryshopping.entity.request.analysis.PurchaseAnalysisRequest;
import com.talvonia.tryshopping.entity.request.analysis.StockAnalysisRequest;
import com.talvonia.tryshopping.entity.request.bookorder.BookOrderDeatilRequest;
import com.talvonia.tryshopping.entity.request.bookorder.BookOrderIndexRequest;
import com.talvonia.tryshopping.entity.request.bookorder.BookingOrderDisposeRequest;
import com.talvonia.tryshopping.entity.request.check.CheckConfirmRequest;
import com.talvonia.tryshopping.entity.request.common.BaseRequest;
import com.talvonia.tryshopping.entity.request.common.CommonTypeRequest;
import com.talvonia.tryshopping.entity.request.common.DocTypeRequest;
import com.talvonia.tryshopping.entity.request.common.FilterRequest;
import com.talvonia.tryshopping.entity.request.common.LabelRequest;
import com.talvonia.tryshopping.entity.request.common.LoginInfoRequest;
import com.talvonia.tryshopping.entity.request.common.LoginOutRequest;
import com.talvonia.tryshopping.entity.request.common.LoginRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponAddRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponBeUsedRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponCheckRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponDetailRequest;
import com.talvonia.tryshopping.entity.request.coupon.CouponRequest;
import com.talvonia.tryshopping.entity.request.delivery.ConfirmDeliveryRequest;
import com.talvonia.tryshopping.entity.request.delivery.ConfirmDeliverySubmitRequest;
import com.talvonia.tryshopping.entity.request.delivery.DeliveryDetailRequest;
import com.talvonia.tryshopping.entity.request.delivery.DeliveryListRequest;
import com.talvonia.tryshopping.entity.request.exchange.ExchangeAddSubmitRequest;
import com.talvonia.tryshopping.entity.request.exchange.ExchangeConfirmSubmitRequest;
import com.talvonia.tryshopping.entity.request.exchange.ExchangeDetailRequest;
import com.talvonia.tryshopping.entity.request.exchange.ExchangeDetailVer2Request;
import com.talvonia.tryshopping.entity.request.exchange.ExchangeIndexRequest;
import com.talvonia.tryshopping.entity.request.exchange.ExchangeRegistrationRequest;
import com.talvonia.tryshopping.entity.request.exchange.ExchangeRequest;
import com.talvonia.tryshopping.entity.request.exchange.ToExchangeRequest;
import com.talvonia.tryshopping.entity.request.find.AddBusinessCommentRequest;
import com.talvonia.tryshopping.entity.request.find.AddCommentRequest;
import com.talvonia.tryshopping.entity.request.find.AddConsultCommentRequest;
import com.talvonia.tryshopping.entity.request.find.AddTrainCommentRequest;
import com.talvonia.tryshopping.entity.request.find.BusinessCollectRequest;
import com.talvonia.tryshopping.entity.request.find.BusinessCommentListRequest;
import com.talvonia.tryshopping.entity.request.find.BusinessDetailPageRequest;
import com.talvonia.tryshopping.entity.request.find.BusinessDetailRequest;
import com.talvonia.tryshopping.entity.request.find.BusinessListRequest;
import com.talvonia.tryshopping.entity.request.find.CollectRequest;
import com.talvonia.tryshopping.entity.request.find.CollectTrainRequest;
import com.talvonia.tryshopping.entity.request.find.ConsultCommentListRequest;
import com.talvonia.tryshopping.entity.request.find.ConsultDetailCountRequest;
import com.talvonia.tryshopping.entity.request.find.ConsultDetailRequest;
import com.talvonia.tryshopping.entity.request.find.ConsultListRequest;
import com.talvonia.tryshopping.entity.request.find.MerchantAddRequest;
import com.talvonia.tryshopping.entity.request.find.MerchantDetailRequest;
import com.talvonia.tryshopping.entity.request.find.MerchantRequest;
import com.talvonia.tryshopping.entity.request.find.RegisterRequest;
import com.talvonia.tryshopping.entity.request.find.RepairAddRequest;
import com.talvonia.tryshopping.entity.request.find.RepairDetailRequest;
import com.talvonia.tryshopping.entity.request.find.RepairRequest;
import com.talvonia.tryshopping.entity.request.find.RepairUrgeCancelRequest;
import com.talvonia.tryshopping.entity.request.find.RepairUrgeRequest;
import com.talvonia.tryshopping.entity.request.find.TrainCommentListRequest;
import com.talvonia.tryshopping.entity.request.find.TrainDetailRequest;
import com.talvonia.tryshopping.entity.request.find.TrainListRequest;
import com.talvonia.tryshopping.entity.request.goods.AddGoodsRequest;
import com.talvonia.tryshopping.entity.request.goodsin.GoodsInOrderDetailRequest;
import com.talvonia.tryshopping.entity.request.goodsin.GoodsInOrderListRequest;
import com.talvonia.tryshopping.entity.request.goodsin.GoodsInOrderWhsInRequest;
import com.talvonia.tryshopping.entity.request.manage.AddCommonTypeRequest;
import com.talvonia.tryshopping.entity.request.manage.EditCommonTypeRequest;
import com.talvonia.tryshopping.entity.request.manage.EditLabelRequest;
import com.talvonia.tryshopping.entity.request.member.AddMemberRequest;
import com.talvonia.tryshopping.entity.request.member.AddressManageDefaultRequest;
import com.talvonia.tryshopping.entity.request.member.AddressManageEditRequest;
import com.talvonia.tryshopping.entity.request.member.AddressManageRequest;
import com.talvonia.tryshopping.entity.request.member.BindPhoneRequest;
import com.talvonia.tryshopping.entity.request.member.CheckResultDetailRequest;
import com.talvonia.tryshopping.entity.request.member.CheckResultListRequest;
import com.talvonia.tryshopping.entity.request.member.ExchangeGiftRequest;
import com.talvonia.tryshopping.entity.request.member.GenerateOrderRequest;
import com.talvonia.tryshopping.entity.request.member.IntegralRequest;
import com.talvonia.tryshopping.entity.request.member.MemberCodeRequest;
import com.talvonia.tryshopping.entity.request.member.MemberCouponRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDetailRequest;
import com.talvonia.tryshopping.entity.request.member.MemberDevelopRequest;
import com.talvonia.tryshopping.entity.request.member.MemberEditRequest;
import com.talvonia.tryshopping.entity.request.member.MemberIndexRequest;
import com.talvonia.tryshopping.entity.request.member.MemberSalesRequest;
import com.talvonia.tryshopping.entity.request.member.MemberScanInfoRequest;
import com.talvonia.tryshopping.entity.request.member.MemberStoreListRequest;
import com.talvonia.tryshopping.entity.request.member.MemberStoreRequest;
import com.talvonia.tryshopping.entity.request.message.HasMsgRequest;
import com.talvonia.tryshopping.entity.request.message.MessageRequest;
import com.talvonia.tryshopping.entity.request.message.MsgIndexRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageCommonRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessageRequest;
import com.talvonia.tryshopping.entity.request.message.SendMessagesRequest;
import com.talvonia.tryshopping.entity.request.mine.AboutRequest;
import com.talvonia.tryshopping.entity.request.mine.AccreditRequest;
import com.talvonia.tryshopping.entity.request.mine.BelongsToRequest;
import com.talvonia.tryshopping.entity.request.mine.BindCompany2Request;
import com.talvonia.tryshopping.entity.request.mine.BindCompanyRequest;
import com.talvonia.tryshopping.entity.request.mine.ChangeLoginRequest;
import com.talvonia.tryshopping.entity.request.mine.FeedbackRequest;
import com.talvonia.tryshopping.entity.request.mine.ForgetPwdRequest;
import com.talvonia.tryshopping.entity.request.mine.MineCenterCountRequest;
import com.talvonia.tryshopping.entity.request.mine.MyBusinessListRequest;
import com.talvonia.tryshopping.entity.request.mine.MyConsultListRequest;
import com.talvonia.tryshopping.entity.request.mine.MyServiceRequest;
import com.talvonia.tryshopping.entity.request.mine.MyStoreRequest;
import com.talvonia.tryshopping.entity.request.mine.MyTopicRequest;
import com.talvonia.tryshopping.entity.request.mine.MyTrainListRequest;
import com.talvonia.tryshopping.entity.request.mine.RestPwdRequest;
import com.talvonia.tryshopping.entity.request.mine.UpdateInfoRequest;
import com.talvonia.tryshopping.entity.request.mine.UpdatePhoneRequest;
import com.talvonia.tryshopping.entity.request.mine.UpdatePwdRequest;
import com.talvonia.tryshopping.entity.request.mine.UserIdentityRequest;
import com.talvonia.tryshopping.entity.request.mine.UserTypeRequest;
import com.talvonia.tryshopping.entity.request.mine.ValidPhoneRequest;
import com.talvonia.tryshopping.entity.request.mine.ZanRequest;
import com.talvonia.tryshopping.entity.request.need.NeedConfirmRequest;
import com.talvonia.tryshopping.entity.request.need.NeedDetailRequest;
import com.talvonia.tryshopping.entity.request.need.NeedListRequest;
import com.talvonia.tryshopping.entity.request.order.MDiscountRequest;
import com.talvonia.tryshopping.entity.request.order.OrderToAddGOrderRequest;
import com.talvonia.tryshopping.entity.request.order.PendOrderAddRequest;
import com.talvonia.tryshopping.entity.request.order.PendOrderCancelRequest;
import com.talvonia.tryshopping.entity.request.order.PendOrderDetailRequest;
import com.talvonia.tryshopping.entity.request.order.PendOrderIndexRequest;
import com.talvonia.tryshopping.entity.request.order.PendOrderSubmitRequest;
import com.talvonia.tryshopping.entity.request.pay.AlipayCodeRequest;
import com.talvonia.tryshopping.entity.request.pay.GetMCardPayRequest;
import com.talvonia.tryshopping.entity.request.pay.IBoxBoolRequest;
import com.talvonia.tryshopping.entity.request.pay.MCardPayRequest;
import com.talvonia.tryshopping.entity.request.pay.MarketPayRequest;
import com.talvonia.tryshopping.entity.request.pay.NBoxRequest;
import com.talvonia.tryshopping.entity.request.pay.PayCashCommonRequest;
import com.talvonia.tryshopping.entity.request.pay.PayRequest;
import com.talvonia.tryshopping.entity.request.pay.PaySignRequest;
import com.talvonia.tryshopping.entity.request.pay.PayTypeRequest;
import com.talvonia.tryshopping.entity.request.pay.PayWXCommonRequest;
import com.talvonia.tryshopping.entity.request.pay.SCardPayRequest;
import com.talvonia.tryshopping.entity.request.pay.WxPayFreeRequest;
import com.talvonia.tryshopping.entity.request.pay.WxPayRequest;
import com.talvonia.tryshopping.entity.request.place.AddShopCartRequest;
import com.talvonia.tryshopping.entity.request.place.CommonGoodsTypeRequest;
import com.talvonia.tryshopping.entity.request.place.ConfirmOrderGoBuyRequest;
import com.talvonia.tryshopping.entity.request.place.ConfirmOrderRequest;
import com.talvonia.tryshopping.entity.request.place.GoodsDetailRequest;
import com.talvonia.tryshopping.entity.request.place.GoodsRequest;
import com.talvonia.tryshopping.entity.request.place.GoodsSubTypeRequest;
import com.talvonia.tryshopping.entity.request.place.GoodsTypeRequest;
import com.talvonia.tryshopping.entity.request.place.OrderAcceptRequest;
import com.talvonia.tryshopping.entity.request.place.OrderCancelRequest;
import com.talvonia.tryshopping.entity.request.place.OrderCouponRequest;
import com.talvonia.tryshopping.entity.request.place.OrderDetailRequest;
import com.talvonia.tryshopping.entity.request.place.OrderIndexRequest;
import com.talvonia.tryshopping.entity.request.place.PlaceOrderTypeRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartBatchAddRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartCountRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartDelItemRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartIndexRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartMergeRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartModifyRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCartSelectRequest;
import com.talvonia.tryshopping.entity.request.place.ShopCityRequest;
import com.talvonia.tryshopping.entity.request.purchase.AddArrivalRequest;
import com.talvonia.tryshopping.entity.request.purchase.AddMaterialRequest;
import com.talvonia.tryshopping.entity.request.purchase.AddPurchaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.AddSupplierRequest;
import com.talvonia.tryshopping.entity.request.purchase.AddTuoHuoRequest;
import com.talvonia.tryshopping.entity.request.purchase.ArrivalDetailRequest;
import com.talvonia.tryshopping.entity.request.purchase.ArrivalRequest;
import com.talvonia.tryshopping.entity.request.purchase.MaterialDetailRequest;
import com.talvonia.tryshopping.entity.request.purchase.MaterialRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseDetailRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseRequest;
import com.talvonia.tryshopping.entity.request.purchase.PurchaseStockRequest;
import com.talvonia.tryshopping.entity.request.purchase.SupplierDetailItemRequest;
import com.talvonia.tryshopping.entity.request.purchase.SupplierDetailRequest;
import com.talvonia.tryshopping.entity.request.purchase.SupplierRequest;
import com.talvonia.tryshopping.entity.request.purchase.TuoHuoDetailRequest;
import com.talvonia.tryshopping.entity.request.purchase.TuoHuoRequest;
import com.talvonia.tryshopping.entity.request.service.AttentionRequest;
import com.talvonia.tryshopping.entity.request.service.AttentionSkRequest;
import com.talvonia.tryshopping.entity.request.service.BuyNeedDetailRequest;
import com.talvonia.tryshopping.entity.request.service.BuyNeedOfferRequest;
import com.talvonia.tryshopping.entity.request.service.BuyNeedRequest;
import com.talvonia.tryshopping.entity.request.service.ComplainAddRequest;
import com.talvonia.tryshopping.entity.request.service.ComplainDetailRequest;
import com.talvonia.tryshopping.entity.request.service.ComplainRequest;
import com.talvonia.tryshopping.entity.request.service.ComplainUrgeCancelRequest;
import com.talvonia.tryshopping.entity.request.service.ComplainUrgeRequest;
import com.talvonia.tryshopping.entity.request.service.ConfirmInstallRequest;
import com.talvonia.tryshopping.entity.request.service.ConfirmInstallSubmitRequest;
import com.talvonia.tryshopping.entity.request.service.DemoAddRequest;
import com.talvonia.tryshopping.entity.request.service.DemoDetailRequest;
import com.talvonia.tryshopping.entity.request.service.DemoRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyCouponRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyFreeDetailRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyFreeRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyFreeToPayConfirmRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyFreeToPayRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyNoticeDetailPageRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyNoticeDetailRequest;
import com.talvonia.tryshopping.entity.request.service.PropertyNoticeRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceCommonDetailRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceCommonRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceConfirmSubmitRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceDetailRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceHotRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceIndexRequest;
import com.talvonia.tryshopping.entity.request.service.ServicePayRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceRecordRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceRegistrationRequest;
import com.talvonia.tryshopping.entity.request.service.ServiceToPayRequest;
import com.talvonia.tryshopping.entity.request.service.SourceCompanyProductRequest;
import com.talvonia.tryshopping.entity.request.service.SourceCompanyRequest;
import com.talvonia.tryshopping.entity.request.service.SourceListRequest;
import com.talvonia.tryshopping.entity.request.service.SourceProductDetailRequest;
import com.talvonia.tryshopping.entity.request.service.SourceProductToDXRequest;
import com.talvonia.tryshopping.entity.request.service.UniGoodsRequest;
import com.talvonia.tryshopping.entity.request.shopcart.CombiItemsRequest;
import com.talvonia.tryshopping.entity.request.shopcart.DiscountIndexRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartAddGiftRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartConfirmRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartGESRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartGiftMergeRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartNAddGiftRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartNGiftsRequest;
import com.talvonia.tryshopping.entity.request.shopcart.ShopCartUpdatePlanRequest;
import com.talvonia.tryshopping.entity.request.shopcart.TrunGiftRequest;
import com.talvonia.tryshopping.entity.request.shopcart.TurnDiscountRequest;
import com.talvonia.tryshopping.entity.request.shopcart.TurnGiftConfrimRequest;
import com.talvonia.tryshopping.entity.request.stack.AddStackRequest;
import com.talvonia.tryshopping.entity.request.stack.EditStackRequest;
import com.talvonia.tryshopping.entity.request.stack.StackDetailRequest;
import com.talvonia.tryshopping.entity.request.stack.StackRequest;
import com.talvonia.tryshopping.entity.request.stack.StackUniRequest;
import com.talvonia.tryshopping.entity.request.stock.AddCheckRequest;
import com.talvonia.tryshopping.entity.request.stock.AddDisplayRequest;
import com.talvonia.tryshopping.entity.request.stock.AddOutStorageRequest;
import com.talvonia.tryshopping.entity.request.stock.AddStockRequest;
import com.talvonia.tryshopping.entity.request.stock.AddStorageRequest;
import com.talvonia.tryshopping.entity.request.stock.CheckDetailListRequest;
import com.talvonia.tryshopping.entity.request.stock.CheckListDetailRequest;
import com.talvonia.tryshopping.entity.request.stock.CheckListRequest;
import com.talvonia.tryshopping.entity.request.stock.CheckVouchUpdateRequest;
import com.talvonia.tryshopping.entity.request.stock.NewConfirmOrderGoBuyRequest;
import com.talvonia.tryshopping.entity.request.stock.OutStorageDetailRequest;
import com.talvonia.tryshopping.entity.request.stock.OutStorageRequest;
import com.talvonia.tryshopping.entity.request.stock.ProductSearchRequest;
import com.talvonia.tryshopping.entity.request.stock.QuickGOrderRequest;
import com.talvonia.tryshopping.entity.request.stock.StockDetailRequest;
import com.talvonia.tryshopping.entity.request.stock.StockGoodDetailRequest;
import com.talvonia.tryshopping.entity.request.stock.StockGoodDetailUUIDRequest;
import com.talvonia.tryshopping.entity.request.stock.StockListRequest;
import com.talvonia.tryshopping.entity.request.stock.StockRequest;
import com.talvonia.tryshopping.entity.request.stock.StorageDetailRequest;
import com.talvonia.tryshopping.entity.request.stock.StorageRequest;
import com.talvonia.tryshopping.entity.request.store.MyStoreQrRequest;
import com.talvonia.tryshopping.entity.response.ExpressFeeResponse;
import com.talvonia.tryshopping.entity.response.FeedbackResponse;
import com.talvonia.tryshopping.entity.response.ForgetPwdResponse;
import com.talvonia.tryshopping.entity.response.GetChatUserInfoResponse;
import com.talvonia.tryshopping.entity.response.GetCompanyInfoResponse;
import com.talvonia.tryshopping.entity.response.HasMsgResponse;
import com.talvonia.tryshopping.entity.response.NBoxResponse;
import com.talvonia.tryshopping.entity.response.RecommendIndexResponse;
import com.talvonia.tryshopping.entity.response.RegChatResponse;
import com.talvonia.tryshopping.entity.response.SendMessageResponse;
import com.talvonia.tryshopping.entity.response.SetMenuDisplayResponse;
import com.talvonia.tryshopping.entity.response.StockListResponse;
import com.talvonia.tryshopping.entity.response.StoreAttestationResponse;
import com.talvonia.tryshopping.entity.response.TaskIndexResponse;
import com.talvonia.tryshopping.entity.response.ToChangeConfirmResponse;
import com.talvonia.tryshopping.entity.response.ToResiduePayResponse;
import com.talvonia.tryshopping.entity.response.ToServiceConfirmResponse;
import com.talvonia.tryshopping.entity.response.UserTypeResponse;
import com.talvonia.tryshopping.entity.response.ZanResponse;
import com.talvonia.tryshopping.entity.response.activity.ActivityDetailResponse;
import com.talvonia.tryshopping.entity.response.activity.ActivityResponse;
import com.talvonia.tryshopping.entity.response.activity.AddActivityResponse;
import com.talvonia.tryshopping.entity.response.allot.AllotConfirmResponse;
import com.talvonia.tryshopping.entity.response.allot.AllotOptResponse;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderDetailResponse;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderIndexResponse;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderWhsInResponse;
import com.talvonia.tryshopping.entity.response.allot.AllotOrderWhsOutResponse;
import com.talvonia.tryshopping.entity.response.allot.AllotWhsListResponse;
import com.talvonia.tryshopping.entity.response.analysis.PurchaseAnalysisResponse;
import com.talvonia.tryshopping.entity.response.analysis.StockAnalysisResponse;
import com.talvonia.tryshopping.entity.response.bookorder.BookOrderDeatilResponse;
import com.talvonia.tryshopping.entity.response.bookorder.BookOrderIndexResponse;
import com.talvonia.tryshopping.entity.response.bookorder.BookingOrderDisposeRsponse;
import com.talvonia.tryshopping.entity.response.check.CheckConfirmResponse;
import com.talvonia.tryshopping.entity.response.check.CheckDetailListResponse;
import com.talvonia.tryshopping.entity.response.common.BaseResponse;
import com.talvonia.tryshopping.entity.response.common.CommonGoodsTypeResponse;
import com.talvonia.tryshopping.entity.response.common.CommonTypeResponse;
import com.talvonia.tryshopping.entity.response.common.DocTypeResponse;
import com.talvonia.tryshopping.entity.response.common.FilterResponse;
import com.talvonia.tryshopping.entity.response.common.LabelResponse;
import com.talvonia.tryshopping.entity.response.common.LoginInfoResponse;
import com.talvonia.tryshopping.entity.response.common.LoginOutResponse;
import com.talvonia.tryshopping.entity.response.common.LoginResponse;
import com.talvonia.tryshopping.entity.response.common.RegisterResponse;
import com.talvonia.tryshopping.entity.response.coupon.CouponAddResponse;
import com.talvonia.tryshopping.entity.response.coupon.CouponBeUsedResponse;
import com.talvonia.tryshopping.entity.response.coupon.CouponCheckResponse;
import com.talvonia.tryshopping.entity.response.coupon.CouponDetailResponse;
import com.talvonia.tryshopping.entity.response.coupon.CouponResponse;
import com.talvonia.tryshopping.entity.response.delivery.DeliveryDetailResponse;
import com.talvonia.tryshopping.entity.response.delivery.DeliveryListResponse;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeAddSubmitResponse;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeConfirmSubmitResponse;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeDetailResponse;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeDetailVer2Response;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeIndexResponse;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeRegistrationResponse;
import com.talvonia.tryshopping.entity.response.exchange.ExchangeResponse;
import com.talvonia.tryshopping.entity.response.exchange.ToExchangeResponse;
import com.talvonia.tryshopping.entity.response.find.AddBusinessCommentResponse;
import com.talvonia.tryshopping.entity.response.find.AddCommentResponse;
import com.talvonia.tryshopping.entity.response.find.AddConsultCommentResponse;
import com.talvonia.tryshopping.entity.response.find.BusinessCollectResponse;
import com.talvonia.tryshopping.entity.response.find.BusinessCommentListResponse;
import com.talvonia.tryshopping.entity.response.find.BusinessDetailPageResponse;
import com.talvonia.tryshopping.entity.response.find.BusinessDetailResponse;
import com.talvonia.tryshopping.entity.response.find.BusinessListResponse;
import com.talvonia.tryshopping.entity.response.find.CollectResponse;
import com.talvonia.tryshopping.entity.response.find.CollectTrainResponse;
import com.talvonia.tryshopping.entity.response.find.ConsultDetailCountResponse;
import com.talvonia.tryshopping.entity.response.find.ConsultDetailResponse;
import com.talvonia.tryshopping.entity.response.find.ConsultListResponse;
import com.talvonia.tryshopping.entity.response.find.MerchantAddResponse;
import com.talvonia.tryshopping.entity.response.find.MerchantDetailResponse;
import com.talvonia.tryshopping.entity.response.find.MerchantResponse;
import com.talvonia.tryshopping.entity.response.goods.AddGoodsResponse;
import com.talvonia.tryshopping.entity.response.goods.GoodsDetailResponse;
import com.talvonia.tryshopping.entity.response.goods.GoodsResponse;
import com.talvonia.tryshopping.entity.response.goods.GoodsSubTypeResponse;
import com.talvonia.tryshopping.entity.response.goods.GoodsTypeResponse;
import com.talvonia.tryshopping.entity.response.goodsin.GoodsInOrderDetailResponse;
import com.talvonia.tryshopping.entity.response.goodsin.GoodsInOrderListResponse;
import com.talvonia.tryshopping.entity.response.goodsin.GoodsInOrderWhsInResponse;
import com.talvonia.tryshopping.entity.response.manage.AddCommonTypeResponse;
import com.talvonia.tryshopping.entity.response.manage.EditCommonTypeResponse;
import com.talvonia.tryshopping.entity.response.manage.EditLabelResponse;
import com.talvonia.tryshopping.entity.response.mem.AddMemberResponse;
import com.talvonia.tryshopping.entity.response.mem.AddressManageDefaultResponse;
import com.talvonia.tryshopping.entity.response.mem.AddressManageEditResponse;
import com.talvonia.tryshopping.entity.response.mem.AddressManageResponse;
import com.talvonia.tryshopping.entity.response.mem.GenerateOrderResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberCodeResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberCouponResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberDetailResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberDevelopResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberIndexResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberSalesResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberScanInfoResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberStoreListResponse;
import com.talvonia.tryshopping.entity.response.mem.MemberStoreResponse;
import com.talvonia.tryshopping.entity.response.member.BindPhoneResponse;
import com.talvonia.tryshopping.entity.response.member.CheckResultDetailResponse;
import com.talvonia.tryshopping.entity.response.member.CheckResultListResponse;
import com.talvonia.tryshopping.entity.response.member.ExchangeGiftResponse;
import com.talvonia.tryshopping.entity.response.member.IntegralResponse;
import com.talvonia.tryshopping.entity.response.member.MemberEditResponse;
import com.talvonia.tryshopping.entity.response.member.SerialNumberDetailResponse;
import com.talvonia.tryshopping.entity.response.member.SerialNumberResponse;
import com.talvonia.tryshopping.entity.response.member.TradesResponse;
import com.talvonia.tryshopping.entity.response.message.MessageResponse;
import com.talvonia.tryshopping.entity.response.message.MsgIndexResponse;
import com.talvonia.tryshopping.entity.response.message.SendMessageCommonResponse;
import com.talvonia.tryshopping.entity.response.message.SendMessagesResponse;
import com.talvonia.tryshopping.entity.response.mine.AboutResponse;
import com.talvonia.tryshopping.entity.response.mine.AccreditResponse;
import com.talvonia.tryshopping.entity.response.mine.AttentionResponse;
import com.talvonia.tryshopping.entity.response.mine.BelongsToResponse;
import com.talvonia.tryshopping.entity.response.mine.BindCompany2Response;
import com.talvonia.tryshopping.entity.response.mine.BindCompanyResponse;
import com.talvonia.tryshopping.entity.response.mine.ChangeLoginResponse;
import com.talvonia.tryshopping.entity.response.mine.ManageAboutResponse;
import com.talvonia.tryshopping.entity.response.mine.ManageAdvertResponse;
import com.talvonia.tryshopping.entity.response.mine.ManageInfoResponse;
import com.talvonia.tryshopping.entity.response.mine.ManageTypeResponse;
import com.talvonia.tryshopping.entity.response.mine.MineCenterCountResponse;
import com.talvonia.tryshopping.entity.response.mine.MyBusinessListResponse;
import com.talvonia.tryshopping.entity.response.mine.MyConsultListResponse;
import com.talvonia.tryshopping.entity.response.mine.MyServiceResponse;
import com.talvonia.tryshopping.entity.response.mine.MyStoreResponse;
import com.talvonia.tryshopping.entity.response.mine.MyTopicResponse;
import com.talvonia.tryshopping.entity.response.mine.MyTrainListResponse;
import com.talvonia.tryshopping.entity.response.mine.RepairAddResponse;
import com.talvonia.tryshopping.entity.response.mine.RepairDetailResponse;
import com.talvonia.tryshopping.entity.response.mine.RepairResponse;
import com.talvonia.tryshopping.entity.response.mine.RepairUrgeCancelResponse;
import com.talvonia.tryshopping.entity.response.mine.RepairUrgeResponse;
import com.talvonia.tryshopping.entity.response.mine.RestPwdResponse;
import com.talvonia.tryshopping.entity.response.mine.UpLoadImageResponse;
import com.talvonia.tryshopping.entity.response.mine.UpdateInfoAllUseResponse;
import com.talvonia.tryshopping.entity.response.mine.UpdateInfoResponse;
import com.talvonia.tryshopping.entity.response.mine.UpdatePhoneResponse;
import com.talvonia.tryshopping.entity.response.mine.UpdatePwdResponse;
import com.talvonia.tryshopping.entity.response.mine.UserIdentityResponse;
import com.talvonia.tryshopping.entity.response.mine.ValidPhoneResponse;
import com.talvonia.tryshopping.entity.response.need.NeedConfirmResponse;
import com.talvonia.tryshopping.entity.response.need.NeedDetailResponse;
import com.talvonia.tryshopping.entity.response.need.NeedListResponse;
import com.talvonia.tryshopping.entity.response.order.MDiscountResponse;
import com.talvonia.tryshopping.entity.response.order.OrderToAddGOrderResponse;
import com.talvonia.tryshopping.entity.response.order.PendOrderAddResponse;
import com.talvonia.tryshopping.entity.response.order.PendOrderCancelResponse;
import com.talvonia.tryshopping.entity.response.order.PendOrderDetailResponse;
import com.talvonia.tryshopping.entity.response.order.PendOrderIndexResponse;
import com.talvonia.tryshopping.entity.response.order.PendOrderSubmitResponse;
import com.talvonia.tryshopping.entity.response.pay.AlipayCodeResponse;
import com.talvonia.tryshopping.entity.response.pay.GetMCardPayResponse;
import com.talvonia.tryshopping.entity.response.pay.IBoxBoolResponse;
import com.talvonia.tryshopping.entity.response.pay.MCardPayResponse;
import com.talvonia.tryshopping.entity.response.pay.MarketPayResponse;
import com.talvonia.tryshopping.entity.response.pay.PayCashCommonResponse;
import com.talvonia.tryshopping.entity.response.pay.PayResponse;
import com.talvonia.tryshopping.entity.response.pay.PaySignResponse;
import com.talvonia.tryshopping.entity.response.pay.PayTypeResponse;
import com.talvonia.tryshopping.entity.response.pay.PayWXCommonResponse;
import com.talvonia.tryshopping.entity.response.pay.SCardPayResponse;
import com.talvonia.tryshopping.entity.response.pay.WxPayFreeResponse;
import com.talvonia.tryshopping.entity.response.pay.WxPayResponse;
import com.talvonia.tryshopping.entity.response.place.AddShopCartResponse;
import com.talvonia.tryshopping.entity.response.place.ConfirmDeliverySubmitResponse;
import com.talvonia.tryshopping.entity.response.place.ConfirmInstallSubmitResponse;
import com.talvonia.tryshopping.entity.response.place.ConfirmOrderGoBuyResponse;
import com.talvonia.tryshopping.entity.response.place.ConfirmOrderResponse;
import com.talvonia.tryshopping.entity.response.place.ConsultCommentListResponse;
import com.talvonia.tryshopping.entity.response.place.OrderAcceptResponse;
import com.talvonia.tryshopping.entity.response.place.OrderCouponResponse;
import com.talvonia.tryshopping.entity.response.place.OrderDetailResponse;
import com.talvonia.tryshopping.entity.response.place.OrderIndexResponse;
import com.talvonia.tryshopping.entity.response.place.OrdercancalResponse;
import com.talvonia.tryshopping.entity.response.place.PlaceOrderTypeResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCartBatchAddResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCartCountResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCartDelResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCartIndexResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCartMergeResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCartModifyResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCartSelectResponse;
import com.talvonia.tryshopping.entity.response.place.ShopCityResponse;
import com.talvonia.tryshopping.entity.response.purchase.AddArrivalResponse;
import com.talvonia.tryshopping.entity.response.purchase.AddMaterialResponse;
import com.talvonia.tryshopping.entity.response.purchase.AddPurchaseResponse;
import com.talvonia.tryshopping.entity.response.purchase.AddSupplierResponse;
import com.talvonia.tryshopping.entity.response.purchase.AddTuoHuoResponse;
import com.talvonia.tryshopping.entity.response.purchase.ArrivalDetailResponse;
import com.talvonia.tryshopping.entity.response.purchase.ArrivalResponse;
import com.talvonia.tryshopping.entity.response.purchase.MaterialDetailResponse;
import com.talvonia.tryshopping.entity.response.purchase.MaterialResponse;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseDetailResponse;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseResponse;
import com.talvonia.tryshopping.entity.response.purchase.PurchaseStockResponse;
import com.talvonia.tryshopping.entity.response.purchase.SupplierDetailItemResponse;
import com.talvonia.tryshopping.entity.response.purchase.SupplierDetailResponse;
import com.talvonia.tryshopping.entity.response.purchase.SupplierResponse;
import com.talvonia.tryshopping.entity.response.purchase.TuoHuoDetailResponse;
import com.talvonia.tryshopping.entity.response.purchase.TuoHuoResponse;
import com.talvonia.tryshopping.entity.response.service.AddTrainCommentResponse;
import com.talvonia.tryshopping.entity.response.service.BuyNeedDetailResponse;
import com.talvonia.tryshopping.entity.response.service.BuyNeedOfferResponse;
import com.talvonia.tryshopping.entity.response.service.BuyNeedResponse;
import com.talvonia.tryshopping.entity.response.service.ComplainAddResponse;
import com.talvonia.tryshopping.entity.response.service.ComplainDetailResponse;
import com.talvonia.tryshopping.entity.response.service.ComplainResponse;
import com.talvonia.tryshopping.entity.response.service.ComplainUrgeCancelResponse;
import com.talvonia.tryshopping.entity.response.service.ComplainUrgeResponse;
import com.talvonia.tryshopping.entity.response.service.DemoAddResponse;
import com.talvonia.tryshopping.entity.response.service.DemoDetailResponse;
import com.talvonia.tryshopping.entity.response.service.DemoResponse;
import com.talvonia.tryshopping.entity.response.service.NoticeReadResponse;
import com.talvonia.tryshopping.entity.response.service.PropertyCouponResponse;
import com.talvonia.tryshopping.entity.response.service.PropertyFreeDetailResponse;
import com.talvonia.tryshopping.entity.response.service.PropertyFreeResponse;
import com.talvonia.tryshopping.entity.response.service.PropertyFreeToPayConfirmResponse;
import com.talvonia.tryshopping.entity.response.service.PropertyFreeToPayResponse;
import com.talvonia.tryshopping.entity.response.service.PropertyNoticeDetailPageResponse;
import com.talvonia.tryshopping.entity.response.service.PropertyNoticeDetailResponse;
import com.talvonia.tryshopping.entity.response.service.PropertyNoticeResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceCommonDetailResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceCommonResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceConfirmSubmitResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceDetailResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceHotResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceIndexResponse;
import com.talvonia.tryshopping.entity.response.service.ServicePayResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceRecordResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceRegistrationResponse;
import com.talvonia.tryshopping.entity.response.service.ServiceToPayResponse;
import com.talvonia.tryshopping.entity.response.service.SourceCompanyProductResponse;
import com.talvonia.tryshopping.entity.response.service.SourceCompanyResponse;
import com.talvonia.tryshopping.entity.response.service.SourceListResponse;
import com.talvonia.tryshopping.entity.response.service.SourceProductDetailResponse;
import com.talvonia.tryshopping.entity.response.service.SourceProductToDXResponse;
import com.talvonia.tryshopping.entity.response.service.TrainCommentListResponse;
import com.talvonia.tryshopping.entity.response.service.TrainDetailResponse;
import com.talvonia.tryshopping.entity.response.service.TrainListResponse;
import com.talvonia.tryshopping.entity.response.service.UniGoodsResponse;
import com.talvonia.tryshopping.entity.response.share.ShareFindResponse;
import com.talvonia.tryshopping.entity.response.share.ShareResponse;
import com.talvonia.tryshopping.entity.response.shopcart.CombiItemsResponse;
import com.talvonia.tryshopping.entity.response.shopcart.DiscountIndexResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartAddGiftResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartConfirmResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartGESResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartGiftMergeResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartNAddGiftResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartNGiftsResponse;
import com.talvonia.tryshopping.entity.response.shopcart.ShopCartUpdatePlanResponse;
import com.talvonia.tryshopping.entity.response.shopcart.TrunGiftResponse;
import com.talvonia.tryshopping.entity.response.shopcart.TurnDiscountResponse;
import com.talvonia.tryshopping.entity.response.shopcart.TurnGiftConfrimResponse;
import com.talvonia.tryshopping.entity.response.stack.AddStackResponse;
import com.talvonia.tryshopping.entity.response.stack.StackDetailResponse;
import com.talvonia.tryshopping.entity.response.stack.StackResponse;
import com.talvonia.tryshopping.entity.response.stock.AddCheckResponse;
import com.talvonia.tryshopping.entity.response.stock.AddDisplayResponse;
import com.talvonia.tryshopping.entity.response.stock.AddStockResponse;
import com.talvonia.tryshopping.entity.response.stock.AddStorageResponse;
import com.talvonia.tryshopping.entity.response.stock.CheckListDetailResponse;
import com.talvonia.tryshopping.entity.response.stock.CheckListResponse;
import com.talvonia.tryshopping.entity.response.stock.CheckVouchUpdateResponse;
import com.talvonia.tryshopping.entity.response.stock.NewConfirmOrderGoBuyResponse;
import com.talvonia.tryshopping.entity.response.stock.OutStorageDetailResponse;
import com.talvonia.tryshopping.entity.response.stock.OutStorageResponse;
import com.talvonia.tryshopping.entity.response.stock.ProductSearchResponse;
import com.talvonia.tryshopping.entity.response.stock.QuickGOrderResponse;
import com.talvonia.tryshopping.entity.response.stock.StockDetailResponse;
import com.talvonia.tryshopping.entity.response.stock.StockResponse;
import com.talvonia.tryshopping.entity.response.stock.StorageDetailResponse;
import com.talvonia.tryshopping.entity.response.stock.StorageResponse;
import com.talvonia.tryshopping.entity.response.store.MyStoreQrResponse;
import com.talvonia.tryshopping.entity.response.store.StockGoodDetailResponse;
import com.talvonia.tryshopping.ui.member.MemberIndexActivity;
import com.talvonia.tryshopping.ui.pub.EmptyActivity;
import com.talvonia.tryshopping.ui.test.testRequest;
import com.talvonia.tryshopping.ui.test.testResponse;
import com.talvonia.tryshopping.util.AnnotationUtils;
import com.talvonia.tryshopping.util.PreferenceUtil;
import com.talvonia.tryshopping.x_ui.StoreQRCodeActivity;
import com.talvonia.tryshopping.x_ui.baojia.BaojiaOrderListActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaiGouShouHuoListActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaiGouTuiHuoListActivity;
import com.talvonia.tryshopping.x_ui.caigou.CaigouOrderListActivity;
import com.talvonia.tryshopping.x_ui.data_analysis.DataAnalysisListActivity;
import com.talvonia.tryshopping.x_ui.good_info.goods_note.GoodsNoteListActivity;
import com.talvonia.tryshopping.x_ui.good_info.jiageqingdan.JiageqingdanListActivity;
import com.talvonia.tryshopping.x_ui.good_info.shelves.ShelvesListActivity;
import com.talvonia.tryshopping.x_ui.index.ChuchuangFragment;
import com.talvonia.tryshopping.x_ui.index.MineFragment;
import com.talvonia.tryshopping.x_ui.index.RenWuFragment;
import com.talvonia.tryshopping.x_ui.index_5.IMChatMainFragment;
import com.talvonia.tryshopping.x_ui.index_5.IndexFragment_5;
import com.talvonia.tryshopping.x_ui.index_5.MemberIndexFragment_5;
import com.talvonia.tryshopping.x_ui.index_5.ScanEntranceFragment;
import com.talvonia.tryshopping.x_ui.index_5.SystemNotifyListFragment;
import com.talvonia.tryshopping.x_ui.index_5.WorkTableFragment;
import com.talvonia.tryshopping.x_ui.index_5.WorkTableFragment_b2b;
import com.talvonia.tryshopping.x_ui.index_5.WorkTableFragment_mgr;
import com.talvonia.tryshopping.x_ui.kucun.barcode_manager.BarcodeManagerActivity;
import com.talvonia.tryshopping.x_ui.kucun.cunhuo.CunHuoListActivity;
import com.talvonia.tryshopping.x_ui.kucun.diaobo.DiaoBoListActivity;
import com.talvonia.tryshopping.x_ui.kucun.inventory_template.InventoryTemplateListActivity;
import com.talvonia.tryshopping.x_ui.kucun.need.NeedListActivity;
import com.talvonia.tryshopping.x_ui.kucun.pandian.PandianListActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.ChuKuListActivity;
import com.talvonia.tryshopping.x_ui.kucun.ruku_chuku.RuKuListActivity;
import com.talvonia.tryshopping.x_ui.kucun.storage_relocate.StorageRelocateListActivity;
import com.talvonia.tryshopping.x_ui.kucun.unpack_assemble.GoodUnpackAssembleList;
import com.talvonia.tryshopping.x_ui.kucun.zhineng_buhuo.SmartReplenishmentListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.company_signIn.CompanySignInListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.daifa.DaifaListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.day_statement.DayStatementListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order.OrderListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_pending.POrderListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_return.ROrderListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.order_take.TOrderListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.priceTag.GoodPriceTagListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.retail_invoice.RetailInvoiceListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.shexiao_jiesuan.SellOnCreditListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.shouhou.ShouhouListActivity;
import com.talvonia.tryshopping.x_ui.lingshou.superdir.SuperDirActivity;
import com.talvonia.tryshopping.x_ui.lingshou.tuihuoshenqin.TuihuoShenqinListActivity;
import com.talvonia.tryshopping.x_ui.media_promotion.MediaPromotionListActivity;
import com.talvonia.tryshopping.x_ui.member.booking.BookingListActivity;
import com.talvonia.tryshopping.x_ui.member_analysis.MemberAnalysisListActivity;
import com.talvonia.tryshopping.x_ui.mgr.task.RenWuFragment_mgr;
import com.talvonia.tryshopping.x_ui.mine.faxian.DiscoverFragment;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.DingHuoOrderListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.dinghuo.template.DingHuoTemplateListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.inStoreMachining.InStoreMachiningListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.opinionFeedback.OpinionFeedbackListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.tuihuo.TuiHuoOrderListActivity;
import com.talvonia.tryshopping.x_ui.mokuai_gonghuoguanli.zijinguanli.QuanYiGuanLiActivity;
import com.talvonia.tryshopping.x_ui.picker.PickListActivity;
import com.talvonia.tryshopping.x_ui.shopcart.ScanActivity_xdsy;
import com.talvonia.tryshopping.x_ui.xietong.account_manage.AccountManageActivity;
import com.talvonia.tryshopping.x_ui.xietong.feiyongguanli.FeiYongGuanLiListActivity;
import com.talvonia.tryshopping.x_ui.xietong.target_manager.TargetManagerListActivity;
import com.talvonia.tryshopping.x_ui.xietong.xietongguanli.UsersGLListActivity;
import com.talvonia.tryshopping.x_ui.youhuiquan.YouhuiquanListActivity;

import hyl.xsdk.sdk.api.android.utils.XSharePreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All members are static and the private constructor blocks instances, so every lookup reads the
 * same tables built during class initialization. Reading a compile-time constant such as PAGE_SIZE
 * or RES_OK does not load the class, because Java inlines those values into the caller. Any other
 * access, such as calling a method or reading HOST, runs the whole static block first. That block
 * registers every mapping, reads one annotation per mapped request class and builds both menu
 * tables.
 */
public class AppConstants {
    /*******************************************
     * connect param
     **************************************************/
    public static final int PAGE_SIZE = 20;
    /**
     * These four codes, like PAGE_SIZE, RES_OK and RES_ERROR, are constant expressions. Callers
     * compile the literal values into their own code, so reading them never triggers this class's
     * static block. Nothing shown here compares them with each other or with server replies.
     */
    public static final int AUTH_NO = 4444;
    public static final int AUTH_WAIT = 5555;
    public static final int FAIL_LOGIN = 9999;
    public static final int AUTH_FREE = 8888;
    /**
     * Not a compile-time constant, so it is assigned during class initialization, in textual order
     * before the static block, from whatever PreferenceUtil returns for the "host" key at that
     * moment. The field is public and not final. apiCode2RequestUrl reads the current field on
     * each call, so a later change to the stored preference reaches the URLs only if some code
     * reassigns HOST.
     */
    public static String HOST = PreferenceUtil.getString("host");
    public static final int RES_OK = 0;// 请求服务器返回成功
    public static final int RES_ERROR = -1;// 请求服务器返回失败


    private static final HashMap<String, Class<? extends Activity>> INDEX_MENU_CLS_LIST = new HashMap<>();
    private static final HashMap<String, Integer> INDEX_MENU_ICON_LIST = new HashMap<>();
    /**
     * Keyed by the exact request class. A subclass of a mapped request is not found here, and
     * apiCode2ResponseClass then returns BaseResponse for it. LinkedHashMap keeps registration
     * order. A second mapping call for the same key replaces the value but keeps the key at its
     * first position.
     */
    private static final LinkedHashMap<Class<? extends BaseRequest>, Class<? extends BaseResponse>> RESPONSE_CLASSES = new
            LinkedHashMap<>();
    /**
     * Caches the action string per class so AnnotationUtils runs at most once per class. Keys are
     * raw Class because apiCode2RequestUrl also adds classes that were never passed to mapping. It
     * can therefore end up with more keys than RESPONSE_CLASSES, which only mapping fills.
     */
    private static final LinkedHashMap<Class, String> REQUEST_ACTION = new LinkedHashMap<>();
    /**
     * A List rather than a set. contains compares entries with equals, which for Class objects is
     * identity, so only exact classes match. It checks the six entries in turn.
     */
    private static final List<Class<? extends BaseRequest>> LOGIN_WHITE_LIST = new ArrayList<>();
    // 须在静态代码块之前初始化，静态代码块会填充这些表
    private static final HashMap<String, Class<? extends Activity>> INDEX_MENU_CLS_LIST_5 = new HashMap<>();
    /**
     * Menu code to mipmap id. menuId2Icon_5 turns a missing code into 0.
     */
    private static final HashMap<String, Integer> INDEX_MENU_ICON_LIST_5 = new HashMap<>();
    /**
     * Public and mutable, keyed by the Chinese display label of a manager dashboard entry rather
     * than by a code. initWorkMenu_mgr fills it and getWorkImgForName reads it. Because the map is
     * public, other code can add or remove entries after class load, and those changes are visible
     * to every caller.
     */
    public static final Map<String, Integer> indexImg_mgr = new HashMap<String, Integer>();

    static {
        // Whitelisted by exact class: isLoginWhiteList compares request.getClass() with these
        // entries, so an instance of a subclass is not whitelisted. All six classes are also among
        // those that apiCode2RequestUrl sends to HOST.
        LOGIN_WHITE_LIST.add(LoginRequest.class);
        LOGIN_WHITE_LIST.add(ShopCityRequest.class);
        LOGIN_WHITE_LIST.add(RegisterRequest.class);
        LOGIN_WHITE_LIST.add(ForgetPwdRequest.class);
        LOGIN_WHITE_LIST.add(RestPwdRequest.class);
        LOGIN_WHITE_LIST.add(SendMessageCommonRequest.class);

        // Each mapping call stores the response type and also reads the request's annotation
        // action, so every class listed in this block has its action computed during class load.
        // Classes never listed here are resolved lazily by apiCode2RequestUrl on first use.
        // LoginRequest is registered first, so it comes first when either map is iterated.
        mapping(LoginRequest.class, LoginResponse.class);
        mapping(RegisterRequest.class, RegisterResponse.class);
        mapping(LabelRequest.class, LabelResponse.class);
        mapping(UpLoadImageRequest.class, UpLoadImageResponse.class);
        mapping(CommonTypeRequest.class, CommonTypeResponse.class);
        // LoginInfoRequest goes to HOST in apiCode2RequestUrl but is not on LOGIN_WHITE_LIST,
        // unlike LoginRequest and RegisterRequest above it. So the two lists do not describe the
        // same set of requests.
        mapping(LoginInfoRequest.class, LoginInfoResponse.class);
        mapping(CommonGoodsTypeRequest.class, CommonGoodsTypeResponse.class);
        mapping(ManageTypeRequest.class, ManageTypeResponse.class);
        mapping(ShareRequest.class, ShareResponse.class);
        mapping(ShareFindRequest.class, ShareFindResponse.class);
        mapping(FilterRequest.class, FilterResponse.class);
        mapping(DocTypeRequest.class, DocTypeResponse.class);
        mapping(AddCommonTypeRequest.class, AddCommonTypeResponse.class);
        mapping(EditCommonTypeRequest.class, EditCommonTypeResponse.class);
        mapping(EditLabelRequest.class, EditLabelResponse.class);
        // LoginOutRequest is also routed to HOST, like the login request, and is not whitelisted.
        mapping(LoginOutRequest.class, LoginOutResponse.class);
        mapping(PropertyFreeToPayConfirmRequest.class, PropertyFreeToPayConfirmResponse.class);
        mapping(PayCashCommonRequest.class, PayCashCommonResponse.class);
        mapping(PayWXCommonRequest.class, PayWXCommonResponse.class);
        mapping(IBoxBoolRequest.class, IBoxBoolResponse.class);
        mapping(NBoxRequest.class, NBoxResponse.class);
        mapping(AlipayCodeRequest.class, AlipayCodeResponse.class);
        mapping(WxPayFreeRequest.class, WxPayFreeResponse.class);
        mapping(QuickGOrderRequest.class, QuickGOrderResponse.class);
        mapping(ProductSearchRequest.class, ProductSearchResponse.class);
        mapping(MCardPayRequest.class, MCardPayResponse.class);
        mapping(SCardPayRequest.class, SCardPayResponse.class);
        mapping(GetMCardPayRequest.class, GetMCardPayResponse.class);
        mapping(PayTypeRequest.class, PayTypeResponse.class);
        mapping(BookOrderIndexRequest.class, BookOrderIndexResponse.class);
        mapping(BookOrderDeatilRequest.class, BookOrderDeatilResponse.class);
        mapping(BookingOrderDisposeRequest.class, BookingOrderDisposeRsponse.class);
        mapping(SendMessageRequest.class, SendMessageResponse.class);
        // SendMessageCommonRequest is both whitelisted and sent to HOST. SendMessageRequest and
        // SendMessagesRequest on the lines around it are neither, so they use
        // App.apii.getXServerUrl2() as their base.
        mapping(SendMessageCommonRequest.class, SendMessageCommonResponse.class);
        mapping(SendMessagesRequest.class, SendMessagesResponse.class);
        mapping(ManageAdvertRequest.class, ManageAdvertResponse.class);
        // ShopCityRequest is on both the whitelist and the HOST list, although it sits among the
        // member and marketing mappings here. Its place in this block only affects iteration
        // order.
        mapping(ShopCityRequest.class, ShopCityResponse.class);
        mapping(ManageInfoRequest.class, ManageInfoResponse.class);
        mapping(AddMemberRequest.class, AddMemberResponse.class);
        mapping(MemberIndexRequest.class, MemberIndexResponse.class);
        mapping(MemberDetailRequest.class, MemberDetailResponse.class);
        mapping(MemberCouponRequest.class, MemberCouponResponse.class);
        mapping(MemberSalesRequest.class, MemberSalesResponse.class);
        mapping(MemberScanInfoRequest.class, MemberScanInfoResponse.class);
        mapping(MemberCodeRequest.class, MemberCodeResponse.class);
        mapping(TradesRequest.class, TradesResponse.class);
        mapping(IntegralRequest.class, IntegralResponse.class);
        mapping(AddressManageRequest.class, AddressManageResponse.class);
        mapping(AddressManageEditRequest.class, AddressManageEditResponse.class);
        mapping(AddressManageDefaultRequest.class, AddressManageDefaultResponse.class);
        mapping(MemberStoreRequest.class, MemberStoreResponse.class);
        mapping(MemberStoreListRequest.class, MemberStoreListResponse.class);
        mapping(GenerateOrderRequest.class, GenerateOrderResponse.class);
        mapping(MemberEditRequest.class, MemberEditResponse.class);
        mapping(ExchangeGiftRequest.class, ExchangeGiftResponse.class);
        mapping(BindPhoneRequest.class, BindPhoneResponse.class);
        mapping(CheckResultListRequest.class, CheckResultListResponse.class);
        mapping(CheckResultDetailRequest.class, CheckResultDetailResponse.class);

        // The buying-need list, detail and offer requests each get their own response type, so
        // apiCode2ResponseClass returns a different class for each of them.
        mapping(BuyNeedRequest.class, BuyNeedResponse.class);
        mapping(BuyNeedDetailRequest.class, BuyNeedDetailResponse.class);
        mapping(BuyNeedOfferRequest.class, BuyNeedOfferResponse.class);

        mapping(GoodsDetailRequest.class, GoodsDetailResponse.class);
        mapping(StockGoodDetailRequest.class, StockGoodDetailResponse.class);
        // Two request classes share StockGoodDetailResponse. The reply is parsed into the same
        // type whether goods are fetched by the plain request or by the UUID variant, while each
        // request keeps the action from its own annotation.
        mapping(StockGoodDetailUUIDRequest.class, StockGoodDetailResponse.class);
        mapping(AddGoodsRequest.class, AddGoodsResponse.class);
        mapping(GoodsRequest.class, GoodsResponse.class);
        mapping(GoodsTypeRequest.class, GoodsTypeResponse.class);
        mapping(GoodsSubTypeRequest.class, GoodsSubTypeResponse.class);
        // 购物车
        mapping(ShopCartIndexRequest.class, ShopCartIndexResponse.class);
        // Adding to the cart and deleting from it use separate response types:
        // ShopCartDelItemRequest maps to ShopCartDelResponse, whose name differs from the request
        // name.
        mapping(AddShopCartRequest.class, AddShopCartResponse.class);
        mapping(ShopCartDelItemRequest.class, ShopCartDelResponse.class);
        mapping(ConfirmOrderRequest.class, ConfirmOrderResponse.class);
        mapping(ShopCartSelectRequest.class, ShopCartSelectResponse.class);
        mapping(ConfirmOrderGoBuyRequest.class, ConfirmOrderGoBuyResponse.class);
        mapping(ShopCartModifyRequest.class, ShopCartModifyResponse.class);
        mapping(ShopCartCountRequest.class, ShopCartCountResponse.class);
        // The serial number requests sit in the cart group but use response classes from the
        // member response package. Only the class objects matter to the maps, not the package.
        mapping(SerialNumberRequest.class, SerialNumberResponse.class);
        mapping(SerialNumberDetailRequest.class, SerialNumberDetailResponse.class);
        mapping(ShopCartMergeRequest.class, ShopCartMergeResponse.class);
        mapping(ShopCartUpdatePlanRequest.class, ShopCartUpdatePlanResponse.class);
        mapping(ShopCartGESRequest.class, ShopCartGESResponse.class);
        mapping(ShopCartAddGiftRequest.class, ShopCartAddGiftResponse.class);
        mapping(ShopCartConfirmRequest.class, ShopCartConfirmResponse.class);
        mapping(TurnGiftConfrimRequest.class, TurnGiftConfrimResponse.class);
        mapping(TrunGiftRequest.class, TrunGiftResponse.class);
        mapping(ShopCartGiftMergeRequest.class, ShopCartGiftMergeResponse.class);
        mapping(CombiItemsRequest.class, CombiItemsResponse.class);
        mapping(ShopCartNGiftsRequest.class, ShopCartNGiftsResponse.class);
        mapping(ShopCartNAddGiftRequest.class, ShopCartNAddGiftResponse.class);
        mapping(OrderToAddGOrderRequest.class, OrderToAddGOrderResponse.class);
        mapping(TurnDiscountRequest.class, TurnDiscountResponse.class);
        mapping(DiscountIndexRequest.class, DiscountIndexResponse.class);
        // ShopCartBatchAddRequest is registered after the discount requests. Its position affects
        // only iteration order, since lookups are by key.
        mapping(ShopCartBatchAddRequest.class, ShopCartBatchAddResponse.class);
        // 支付
        mapping(PayRequest.class, PayResponse.class);
        // The service payment, residue payment and sign requests each get their own response type,
        // separate from PayResponse above.
        mapping(ServicePayRequest.class, ServicePayResponse.class);
        mapping(ToResiduePayRequest.class, ToResiduePayResponse.class);
        mapping(ServiceToPayRequest.class, ServiceToPayResponse.class);
        mapping(PaySignRequest.class, PaySignResponse.class);
        mapping(WxPayRequest.class, WxPayResponse.class);
        mapping(MarketPayRequest.class, MarketPayResponse.class);
        // 订单
        mapping(OrderIndexRequest.class, OrderIndexResponse.class);
        mapping(OrderDetailRequest.class, OrderDetailResponse.class);
        // ConfirmDeliveryRequest and ConfirmInstallRequest reuse OrderDetailResponse, so their
        // replies are parsed with the order-detail shape. Their submit counterparts just below
        // have their own response types.
        mapping(ConfirmDeliveryRequest.class, OrderDetailResponse.class);
        mapping(ConfirmInstallRequest.class, OrderDetailResponse.class);
        mapping(ConfirmDeliverySubmitRequest.class, ConfirmDeliverySubmitResponse.class);
        mapping(ConfirmInstallSubmitRequest.class, ConfirmInstallSubmitResponse.class);
        mapping(DeliveryListRequest.class, DeliveryListResponse.class);
        mapping(DeliveryDetailRequest.class, DeliveryDetailResponse.class);
        mapping(OrderCouponRequest.class, OrderCouponResponse.class);
        mapping(OrderAcceptRequest.class, OrderAcceptResponse.class);
        // OrderCancelRequest maps to OrdercancalResponse. The response name is spelled differently
        // from the request, so a search by the request name will not find it.
        mapping(OrderCancelRequest.class, OrdercancalResponse.class);
        mapping(MDiscountRequest.class, MDiscountResponse.class);
        mapping(ExpressFeeRequest.class, ExpressFeeResponse.class);
        // 挂单
        mapping(PendOrderAddRequest.class, PendOrderAddResponse.class);
        // The five pending-order requests map one to one onto their responses, and none of them is
        // on the HOST list.
        mapping(PendOrderIndexRequest.class, PendOrderIndexResponse.class);
        mapping(PendOrderDetailRequest.class, PendOrderDetailResponse.class);
        mapping(PendOrderCancelRequest.class, PendOrderCancelResponse.class);
        mapping(PendOrderSubmitRequest.class, PendOrderSubmitResponse.class);
        // 优惠券
        mapping(CouponAddRequest.class, CouponAddResponse.class);
        // The coupon list, detail, used and check requests each parse into their own response
        // class.
        mapping(CouponRequest.class, CouponResponse.class);
        mapping(CouponDetailRequest.class, CouponDetailResponse.class);
        mapping(CouponBeUsedRequest.class, CouponBeUsedResponse.class);
        mapping(CouponCheckRequest.class, CouponCheckResponse.class);
        // 云营销
        mapping(ActivityRequest.class, ActivityResponse.class);
        mapping(AddActivityRequest.class, AddActivityResponse.class);
        mapping(ActivityDetailRequest.class, ActivityDetailResponse.class);
        // 演示订单管理接口
        mapping(DemoRequest.class, DemoResponse.class);
        mapping(DemoAddRequest.class, DemoAddResponse.class);
        mapping(DemoDetailRequest.class, DemoDetailResponse.class);
        // 统一服务
        mapping(UniGoodsRequest.class, UniGoodsResponse.class);
        // 售后
        mapping(ServiceIndexRequest.class, ServiceIndexResponse.class);
        mapping(ServiceRecordRequest.class, ServiceRecordResponse.class);
        mapping(ServiceRegistrationRequest.class, ServiceRegistrationResponse.class);
        mapping(ServiceDetailRequest.class, ServiceDetailResponse.class);
        mapping(ToServiceConfirmRequest.class, ToServiceConfirmResponse.class);
        mapping(ServiceConfirmSubmitRequest.class, ServiceConfirmSubmitResponse.class);
        mapping(ExchangeRequest.class, ExchangeResponse.class);
        mapping(ExchangeRegistrationRequest.class, ExchangeRegistrationResponse.class);
        mapping(ExchangeDetailRequest.class, ExchangeDetailResponse.class);
        mapping(ToChangeConfirmRequest.class, ToChangeConfirmResponse.class);
        mapping(ExchangeConfirmSubmitRequest.class, ExchangeConfirmSubmitResponse.class);
        mapping(ToExchangeRequest.class, ToExchangeResponse.class);
        mapping(ExchangeAddSubmitRequest.class, ExchangeAddSubmitResponse.class);
        mapping(ExchangeIndexRequest.class, ExchangeIndexResponse.class);
        mapping(ExchangeDetailVer2Request.class, ExchangeDetailVer2Response.class);
        // 确认下单
        mapping(PlaceOrderTypeRequest.class, PlaceOrderTypeResponse.class);
        mapping(NewConfirmOrderGoBuyRequest.class, NewConfirmOrderGoBuyResponse.class);
        // 套装
        mapping(StackRequest.class, StackResponse.class);
        mapping(StackDetailRequest.class, StackDetailResponse.class);
        // StackUniRequest parses its reply with UniGoodsResponse, the same type registered for
        // UniGoodsRequest above, while keeping its own action string.
        mapping(StackUniRequest.class, UniGoodsResponse.class);
        mapping(AddStackRequest.class, AddStackResponse.class);
        // Edit reuses the add response, so adding and editing a stack produce replies of the same
        // class.
        mapping(EditStackRequest.class, AddStackResponse.class);
        // 库存
        mapping(StockRequest.class, StockResponse.class);
        mapping(StockListRequest.class, StockListResponse.class);
        mapping(StockDetailRequest.class, StockDetailResponse.class);
        mapping(StorageRequest.class, StorageResponse.class);
        mapping(StorageDetailRequest.class, StorageDetailResponse.class);
        mapping(OutStorageRequest.class, OutStorageResponse.class);
        mapping(OutStorageDetailRequest.class, OutStorageDetailResponse.class);
        mapping(CheckListRequest.class, CheckListResponse.class);
        mapping(CheckListDetailRequest.class, CheckListDetailResponse.class);
        mapping(CheckConfirmRequest.class, CheckConfirmResponse.class);
        mapping(CheckDetailListRequest.class, CheckDetailListResponse.class);
        mapping(AddDisplayRequest.class, AddDisplayResponse.class);
        mapping(AddStorageRequest.class, AddStorageResponse.class);
        // Outbound storage additions reuse AddStorageResponse, the same type as inbound storage
        // additions one line above.
        mapping(AddOutStorageRequest.class, AddStorageResponse.class);
        mapping(AddCheckRequest.class, AddCheckResponse.class);
        mapping(AddStockRequest.class, AddStockResponse.class);
        // CheckVouchUpdateRequest closes the stock group with its own response type, separate from
        // AddCheckResponse.
        mapping(CheckVouchUpdateRequest.class, CheckVouchUpdateResponse.class);

        // 供应商
        mapping(SupplierRequest.class, SupplierResponse.class);
        mapping(AddSupplierRequest.class, AddSupplierResponse.class);
        mapping(SupplierDetailRequest.class, SupplierDetailResponse.class);
        mapping(SupplierDetailItemRequest.class, SupplierDetailItemResponse.class);
        // 订货
        mapping(PurchaseRequest.class, PurchaseResponse.class);
        mapping(AddPurchaseRequest.class, AddPurchaseResponse.class);
        mapping(PurchaseDetailRequest.class, PurchaseDetailResponse.class);
        mapping(PurchaseStockRequest.class, PurchaseStockResponse.class);
        // 到货
        mapping(ArrivalRequest.class, ArrivalResponse.class);
        mapping(ArrivalDetailRequest.class, ArrivalDetailResponse.class);
        mapping(AddArrivalRequest.class, AddArrivalResponse.class);
        // 退货
        mapping(TuoHuoRequest.class, TuoHuoResponse.class);
        mapping(TuoHuoDetailRequest.class, TuoHuoDetailResponse.class);
        mapping(AddTuoHuoRequest.class, AddTuoHuoResponse.class);
        // 物料
        mapping(MaterialRequest.class, MaterialResponse.class);
        mapping(MaterialDetailRequest.class, MaterialDetailResponse.class);
        mapping(AddMaterialRequest.class, AddMaterialResponse.class);
        // 物业通知
        mapping(PropertyNoticeRequest.class, PropertyNoticeResponse.class);
        mapping(PropertyNoticeDetailRequest.class, PropertyNoticeDetailResponse.class);
        mapping(PropertyNoticeDetailPageRequest.class, PropertyNoticeDetailPageResponse.class);
        // NoticeReadRequest sits with the property notice requests but imports its response from
        // the service response package.
        mapping(NoticeReadRequest.class, NoticeReadResponse.class);
        // 物业缴费
        mapping(PropertyFreeRequest.class, PropertyFreeResponse.class);
        mapping(PropertyFreeDetailRequest.class, PropertyFreeDetailResponse.class);
        mapping(PropertyFreeToPayRequest.class, PropertyFreeToPayResponse.class);
        // 物业报修
        mapping(RepairRequest.class, RepairResponse.class);
        mapping(RepairAddRequest.class, RepairAddResponse.class);
        mapping(RepairDetailRequest.class, RepairDetailResponse.class);
        mapping(RepairUrgeRequest.class, RepairUrgeResponse.class);
        mapping(RepairUrgeCancelRequest.class, RepairUrgeCancelResponse.class);
        // 物业投诉
        mapping(ComplainRequest.class, ComplainResponse.class);
        mapping(ComplainAddRequest.class, ComplainAddResponse.class);
        mapping(ComplainDetailRequest.class, ComplainDetailResponse.class);
        mapping(ComplainUrgeRequest.class, ComplainUrgeResponse.class);
        mapping(ComplainUrgeCancelRequest.class, ComplainUrgeCancelResponse.class);
        // 投诉建议
        mapping(ServiceCommonRequest.class, ServiceCommonResponse.class);
        mapping(ServiceCommonDetailRequest.class, ServiceCommonDetailResponse.class);
        // 关注
        mapping(AttentionRequest.class, AttentionResponse.class);
        // AttentionSkRequest parses into AttentionResponse, the same class as AttentionRequest.
        // Both use AttentionResponse from the mine response package even though the requests come
        // from the service package.
        mapping(AttentionSkRequest.class, AttentionResponse.class);
        // 首页
        mapping(ServiceHotRequest.class, ServiceHotResponse.class);
        // 商家
        mapping(MerchantRequest.class, MerchantResponse.class);
        mapping(MerchantAddRequest.class, MerchantAddResponse.class);
        mapping(MerchantDetailRequest.class, MerchantDetailResponse.class);
        // 信息
        mapping(AddCommentRequest.class, AddCommentResponse.class);
        mapping(ZanRequest.class, ZanResponse.class);
        mapping(ConsultListRequest.class, ConsultListResponse.class);
        mapping(ConsultDetailRequest.class, ConsultDetailResponse.class);
        mapping(ConsultDetailCountRequest.class, ConsultDetailCountResponse.class);
        mapping(ConsultCommentListRequest.class, ConsultCommentListResponse.class);
        mapping(AddConsultCommentRequest.class, AddConsultCommentResponse.class);
        mapping(CollectRequest.class, CollectResponse.class);
        // 商圈
        mapping(BusinessListRequest.class, BusinessListResponse.class);
        mapping(BusinessDetailRequest.class, BusinessDetailResponse.class);
        mapping(BusinessDetailPageRequest.class, BusinessDetailPageResponse.class);
        mapping(BusinessCollectRequest.class, BusinessCollectResponse.class);
        mapping(AddBusinessCommentRequest.class, AddBusinessCommentResponse.class);
        mapping(BusinessCommentListRequest.class, BusinessCommentListResponse.class);
        // 基地
        mapping(TrainListRequest.class, TrainListResponse.class);
        mapping(TrainDetailRequest.class, TrainDetailResponse.class);
        // The train comment request comes from the find package, while its response class comes
        // from the service package. The mapping joins them only by class.
        mapping(AddTrainCommentRequest.class, AddTrainCommentResponse.class);
        mapping(TrainCommentListRequest.class, TrainCommentListResponse.class);
        mapping(CollectTrainRequest.class, CollectTrainResponse.class);
        // 商源
        mapping(SourceListRequest.class, SourceListResponse.class);
        mapping(SourceCompanyRequest.class, SourceCompanyResponse.class);
        mapping(SourceCompanyProductRequest.class, SourceCompanyProductResponse.class);
        mapping(SourceProductToDXRequest.class, SourceProductToDXResponse.class);
        mapping(SourceProductDetailRequest.class, SourceProductDetailResponse.class);

        // 我的
        mapping(MineCenterCountRequest.class, MineCenterCountResponse.class);
        mapping(MyStoreRequest.class, MyStoreResponse.class);
        mapping(UpdateInfoRequest.class, UpdateInfoResponse.class);
        // Unlike UpdateInfoRequest on the line above, UpdateInfoAllUseRequest is not in the HOST
        // list of apiCode2RequestUrl. It is sent to App.apii.getXServerUrl2() despite the similar
        // name.
        mapping(UpdateInfoAllUseRequest.class, UpdateInfoAllUseResponse.class);
        // Both company-binding requests, together with BelongsTo, UpdatePhone, ValidPhone and
        // ChangeLogin, are routed to HOST. The store, attestation, accredit, user type and company
        // info requests around them use the second server URL.
        mapping(BindCompanyRequest.class, BindCompanyResponse.class);
        mapping(BindCompany2Request.class, BindCompany2Response.class);
        mapping(BelongsToRequest.class, BelongsToResponse.class);
        mapping(UpdatePhoneRequest.class, UpdatePhoneResponse.class);
        mapping(ValidPhoneRequest.class, ValidPhoneResponse.class);
        mapping(ChangeLoginRequest.class, ChangeLoginResponse.class);
        mapping(StoreAttestationRequest.class, StoreAttestationResponse.class);
        mapping(AccreditRequest.class, AccreditResponse.class);
        mapping(UserTypeRequest.class, UserTypeResponse.class);
        mapping(GetCompanyInfoRequest.class, GetCompanyInfoResponse.class);
        mapping(UserIdentityRequest.class, UserIdentityResponse.class);
        mapping(MessageRequest.class, MessageResponse.class);
        mapping(MsgIndexRequest.class, MsgIndexResponse.class);
        mapping(TaskIndexRequest.class, TaskIndexResponse.class);
        mapping(RecommendIndexRequest.class, RecommendIndexResponse.class);
        mapping(RegChatRequest.class, RegChatResponse.class);
        mapping(HasMsgRequest.class, HasMsgResponse.class);
        // Mapped explicitly to BaseResponse. apiCode2ResponseClass would return that class anyway
        // for an unregistered request, but registering it here also stores its action string
        // during class load.
        mapping(TaskReadedRequest.class, BaseResponse.class);
        mapping(PropertyCouponRequest.class, PropertyCouponResponse.class);
        mapping(AboutRequest.class, AboutResponse.class);
        // UpdatePwdRequest goes to HOST but is not whitelisted. ForgetPwdRequest and
        // RestPwdRequest just below are both routed to HOST and whitelisted.
        mapping(UpdatePwdRequest.class, UpdatePwdResponse.class);
        mapping(ForgetPwdRequest.class, ForgetPwdResponse.class);
        mapping(RestPwdRequest.class, RestPwdResponse.class);
        mapping(FeedbackRequest.class, FeedbackResponse.class);
        mapping(MyServiceRequest.class, MyServiceResponse.class);
        mapping(MyStoreQrRequest.class, MyStoreQrResponse.class);
        mapping(MyTrainListRequest.class, MyTrainListResponse.class);
        mapping(MyBusinessListRequest.class, MyBusinessListResponse.class);
        mapping(MyConsultListRequest.class, MyConsultListResponse.class);
        mapping(MyTopicRequest.class, MyTopicResponse.class);
        mapping(MemberDevelopRequest.class, MemberDevelopResponse.class);
        mapping(ManageAboutRequest.class, ManageAboutResponse.class);

        // 库存分析
        mapping(StockAnalysisRequest.class, StockAnalysisResponse.class);
        // 采购分析
        mapping(PurchaseAnalysisRequest.class, PurchaseAnalysisResponse.class);

        //需求单
        mapping(NeedListRequest.class, NeedListResponse.class);
        mapping(NeedDetailRequest.class, NeedDetailResponse.class);
        mapping(NeedConfirmRequest.class, NeedConfirmResponse.class);

        //调拨
        mapping(AllotOrderIndexRequest.class, AllotOrderIndexResponse.class);
        mapping(AllotOrderDetailRequest.class, AllotOrderDetailResponse.class);
        mapping(AllotOptRequest.class, AllotOptResponse.class);
        mapping(AllotConfirmRequest.class, AllotConfirmResponse.class);
        mapping(AllotWhsListRequest.class, AllotWhsListResponse.class);
        mapping(AllotOrderWhsInRequest.class, AllotOrderWhsInResponse.class);
        mapping(AllotOrderWhsOutRequest.class, AllotOrderWhsOutResponse.class);

        //入库单
        mapping(GoodsInOrderListRequest.class, GoodsInOrderListResponse.class);
        mapping(GoodsInOrderDetailRequest.class, GoodsInOrderDetailResponse.class);
        mapping(GoodsInOrderWhsInRequest.class, GoodsInOrderWhsInResponse.class);

        //会话
        mapping(RegChatRequest.class, RegChatResponse.class);
        mapping(GetChatUserInfoRequest.class, GetChatUserInfoResponse.class);
        mapping(SetMenuDisplayRequest.class, SetMenuDisplayResponse.class);
        mapping(testRequest.class, testResponse.class);


        // The menu tables are built last, after all request mappings. They touch only the menu and
        // icon maps, which already exist because every field declaration comes before this block
        // in the source. Moving this block above any of those declarations would make these calls
        // see null maps.
        initIndexMenu_5();
        initWorkMenu_mgr();
    }

    /**
     * Blocks instantiation. Everything in this class is reached through static members.
     */
    private AppConstants() {}

    /**
     * Registers one request and response pair. It stores the response type and reads the request's
     * action once through AnnotationUtils, caching it in REQUEST_ACTION. Calling it again for the
     * same request class overwrites both entries. The static block is the only caller shown, and
     * mapping is private, so the tables can only grow during class initialization or through
     * apiCode2RequestUrl's cache.
     */
    private static void mapping(Class<? extends BaseRequest> requestClass, Class<? extends BaseResponse>
            responseClass) {
        RESPONSE_CLASSES.put(requestClass, responseClass);
        // Done at registration time, so apiCode2RequestUrl finds the action for every mapped class
        // without calling AnnotationUtils again.
        REQUEST_ACTION.put(requestClass, AnnotationUtils.getApiCodeAnnotationKey(requestClass));
    }

    /**
     * Returns the registered response class for the exact request class, or BaseResponse.class
     * when none is registered. A null argument also gives BaseResponse, because containsKey(null)
     * on this map is false. For example, ConfirmInstallRequest.class returns
     * OrderDetailResponse.class, while a request class never passed to mapping returns
     * BaseResponse.class. The raw Class return type leaves casting to the caller.
     */
    public static Class apiCode2ResponseClass(Class<? extends BaseRequest> requestClass) {
        return RESPONSE_CLASSES.containsKey(requestClass) ? RESPONSE_CLASSES.get(requestClass) : BaseResponse.class;
    }

    /**
     * True only when the runtime class of the request is exactly one of the six classes added in
     * the static block. Subclass instances give false. A null request throws NullPointerException
     * at getClass, so callers must pass a real request.
     */
    public static boolean isLoginWhiteList(BaseRequest request) {
        return LOGIN_WHITE_LIST.contains(request.getClass());
    }

    /**
     * Builds the full URL from a base and an action string. Seventeen account and login request
     * classes use HOST; every other class uses App.apii.getXServerUrl2(), which is read again on
     * each call. The action comes from REQUEST_ACTION, or, on a miss, is read from the class
     * annotation and cached. For LoginRequest the result is HOST followed by the action stored
     * during mapping. For an unmapped class, the first call reads the annotation and the second
     * call uses the cache.
     */
    public static String apiCode2RequestUrl(Class requestClass) {
        // These are == comparisons on Class objects, so only these exact classes pick HOST and a
        // subclass goes to the other server. The list is a superset of LOGIN_WHITE_LIST: all six
        // whitelisted classes appear here, plus eleven others such as LoginInfoRequest,
        // UpdatePwdRequest and LoginOutRequest.
        String url = LoginRequest.class == requestClass ||
                ShopCityRequest.class == requestClass ||
                SendMessageCommonRequest.class == requestClass ||
                LoginInfoRequest.class == requestClass ||
                BindCompany2Request.class == requestClass ||
                BindCompanyRequest.class == requestClass ||
                RegisterRequest.class == requestClass ||
                ForgetPwdRequest.class == requestClass ||
                RestPwdRequest.class == requestClass ||
                UpdatePwdRequest.class == requestClass ||
                UpdateInfoRequest.class == requestClass ||
                BelongsToRequest.class == requestClass ||
                UpdatePhoneRequest.class == requestClass ||
                ValidPhoneRequest.class == requestClass ||
                ChangeLoginRequest.class == requestClass ||
                UserIdentityRequest.class == requestClass ||
                LoginOutRequest.class == requestClass ? HOST : App.apii.getXServerUrl2();
        // containsKey is used instead of a null check on get, so a class cached with a null action
        // is not looked up again. In that case the result is the base followed by "null", from
        // string concatenation.
        if (REQUEST_ACTION.containsKey(requestClass)) {
            return url + REQUEST_ACTION.get(requestClass);
        } else {
            // Cache miss: the class was never registered through mapping. The computed action is
            // stored so later calls skip AnnotationUtils. No response class is registered here, so
            // apiCode2ResponseClass still returns BaseResponse for this class.
            String action = AnnotationUtils.getApiCodeAnnotationKey(requestClass);
            REQUEST_ACTION.put(requestClass, action);
            return url + action;
        }
    }


    /*********************************mgr  配置start******************************************/

    private static void settingIndexMenu_5(String funName, int iconResId, Class<? extends Activity> actClass) {
        // Both puts use the same key, which keeps the class map and the icon map in step.
        // Registering a code a second time replaces its activity and its icon together.
        INDEX_MENU_CLS_LIST_5.put(funName, actClass);
        INDEX_MENU_ICON_LIST_5.put(funName, iconResId);
    }

    /**
     * Unknown codes, and a null code, fall back to EmptyActivity, so callers always get a class
     * rather than null. For example, "inventory:need" yields NeedListActivity and a code not
     * registered in initIndexMenu_5 yields EmptyActivity. The lookup is an exact, case-sensitive
     * string match.
     */
    public static Class menuId2Class_5(String menuId) {
        Class calzz = INDEX_MENU_CLS_LIST_5.get(menuId);
        return calzz == null ? EmptyActivity.class : calzz;
    }

    /**
     * Returns 0 for a code with no entry. Android never assigns 0 as a resource id, so callers can
     * test for it. The second get runs only when the first returned non-null, so unboxing there
     * never meets null. For example, "sales:order" gives R.mipmap.xiaoshou_order.
     */
    public static int menuId2Icon_5(String menuId) {
        return INDEX_MENU_ICON_LIST_5.get(menuId) != null ? INDEX_MENU_ICON_LIST_5.get(menuId) : 0;
    }

    /**
     * Registers every workbench menu code with its icon and target activity. Several codes share
     * one target with different icons: "sales:order" and "retail:order:pickup" both open
     * OrderListActivity, "b2b:order" and "order:offline:booking2" both open
     * DingHuoOrderListActivity, and the two target-manager codes both open
     * TargetManagerListActivity. Each code must be unique here, or the later call replaces the
     * earlier entry in both maps.
     */
    private static void initIndexMenu_5() {
        // 会员营销列表
        settingIndexMenu_5("marketing:member", R.mipmap.member_manage, MemberIndexActivity.class);// 会员管理
        settingIndexMenu_5("marketing:scan", R.mipmap.scan_member, StoreQRCodeActivity.class);// 扫码入会
        settingIndexMenu_5("marketing:media", R.mipmap.new_media, MediaPromotionListActivity.class);// 媒体推广

        // 首页进销存列表
        settingIndexMenu_5("inventory:need", R.mipmap.need_order, NeedListActivity.class);// 需求单 NeedListActivity
        settingIndexMenu_5("inventory:whsIn", R.mipmap.ruku_order, RuKuListActivity.class);// 入库单
        settingIndexMenu_5("inventory:whsOut", R.mipmap.chuku_order, ChuKuListActivity.class);// 出库单
        settingIndexMenu_5("inventory:allot", R.mipmap.diaobo_order, DiaoBoListActivity.class);// 调拨单
        settingIndexMenu_5("inventory:checkVouch", R.mipmap.pandian_order, PandianListActivity.class);// 盘点单
        settingIndexMenu_5("inventory:inventory", R.mipmap.cunhuo_order, CunHuoListActivity.class);// 存货

        // 首页 零售列表
        settingIndexMenu_5("sales:gathering", R.mipmap.shopping_pay, ScanActivity_xdsy.class);// 购物付款
        settingIndexMenu_5("sales:pendOrder", R.mipmap.guadan_order, POrderListActivity.class);// 挂单
        settingIndexMenu_5("sales:order", R.mipmap.xiaoshou_order, OrderListActivity.class);// 销售单
        settingIndexMenu_5("sales:delivery", R.mipmap.tihuopeisong_order, TOrderListActivity.class);// 提货配送单
        settingIndexMenu_5("sales:refund", R.mipmap.xiaoshou_tuihuo_order, ROrderListActivity.class);// 销售退货单

        // 首页 b2b列表
        settingIndexMenu_5("b2b:balance", R.mipmap.cash_mgr, QuanYiGuanLiActivity.class);// 资金管理
        settingIndexMenu_5("b2b:quote", R.mipmap.dinghuo_baojia_order, BaojiaOrderListActivity.class);// 报价单
        settingIndexMenu_5("b2b:order", R.mipmap.dinghuo_order, DingHuoOrderListActivity.class);// 订货单
        settingIndexMenu_5("b2b:refund", R.mipmap.dinghuo_tuihuo_order, TuiHuoOrderListActivity.class);// 退货单

        // 首页采购列表
        settingIndexMenu_5("inventory:goodsIn", R.mipmap.caigou_order, CaigouOrderListActivity.class);// 采购单
        // Keys are matched as whole strings, so the "amount:" prefix on these two purchase codes
        // is part of the key. menuId2Class_5 does no prefix matching or case folding.
        settingIndexMenu_5("amount:b2b:purchasereceipt", R.mipmap.caigou_shouhuo_order, CaiGouShouHuoListActivity
                .class);// 采购收货单
        settingIndexMenu_5("amount:b2b:purchasereturn", R.mipmap.caigou_tuihuo_order, CaiGouTuiHuoListActivity.class);// 采购退货单

        // 首页扩展列表
        settingIndexMenu_5("team:user:management:guide", R.mipmap.user_mgr, UsersGLListActivity.class);// 团队用户管理
        settingIndexMenu_5("sales:analysis", R.mipmap.xiaoshou_fenxi, DataAnalysisListActivity.class);// 销售分析
        settingIndexMenu_5("member:analysis:guide", R.mipmap.member_fenxi, MemberAnalysisListActivity.class);// 会员分析
        settingIndexMenu_5("team:finance:guide", R.mipmap.fenyong_mgr, FeiYongGuanLiListActivity.class);// 费用管理
        settingIndexMenu_5("member:appointment:order", R.mipmap.yuyue_order, BookingListActivity.class);// 预约单
        settingIndexMenu_5("mitem:record", R.mipmap.good_doc, GoodsNoteListActivity.class);// 商品档案
        settingIndexMenu_5("item:price:list", R.mipmap.price_list, JiageqingdanListActivity.class);// 价格清单
        settingIndexMenu_5("member:coupon", R.mipmap.youhuiquan_list, YouhuiquanListActivity.class);//优惠券
        settingIndexMenu_5("retail:apply:return", R.mipmap.tuihuo_shenqing_order, TuihuoShenqinListActivity.class);//退货申请单
        settingIndexMenu_5("inventory:picking", R.mipmap.pick_order, PickListActivity.class);// 拣货单
        settingIndexMenu_5("sales:hqorder", R.mipmap.daifa_order, DaifaListActivity.class);// 待发单
        settingIndexMenu_5("super:directory:search", R.mipmap.zuomai_order, SuperDirActivity.class);// 坐卖单
        settingIndexMenu_5("product:Inventory:replenishment", R.mipmap.zhinengbuhuo_order,
                SmartReplenishmentListActivity.class);// 智能补货单
        settingIndexMenu_5("retail:credit:statement", R.mipmap.shexiao_pay, SellOnCreditListActivity.class);// 赊销结算单
        settingIndexMenu_5("product:Inventory:mitemDisassembly", R.mipmap.good_caizhuang, GoodUnpackAssembleList.class);// 商品拆装单
        settingIndexMenu_5("item:priceTag:list", R.mipmap.good_price, GoodPriceTagListActivity.class);// 商品价签
        settingIndexMenu_5("item:shelf:ment", R.mipmap.huojia_mgr, ShelvesListActivity.class);// 货架单
        // Reuses the dinghuo_order icon of "b2b:order", so these two menu entries show the same
        // image while opening different activities.
        settingIndexMenu_5("b2b:orderGoods:template:setting", R.mipmap.dinghuo_order, DingHuoTemplateListActivity.class);// 订货单模版
        settingIndexMenu_5("inventory:checkVouch:template", R.mipmap.inventory_template,
                InventoryTemplateListActivity.class);// 盘点单模板
        settingIndexMenu_5("supply:inStoreMachining", R.mipmap.in_store_machining, InStoreMachiningListActivity.class);// 店内加工单
        settingIndexMenu_5("guide:retail:company:invoice:apply", R.mipmap.retail_invoice,
                RetailInvoiceListActivity.class);// 零售开票申请单
        settingIndexMenu_5("team:account:manager", R.mipmap.account_manager, AccountManageActivity.class);// 团队帐号管理
        // Opens the same OrderListActivity as "sales:order", but with the prick_up_order icon. Any
        // difference between the two screens must come from how the caller starts the activity.
        settingIndexMenu_5("retail:order:pickup", R.mipmap.prick_up_order, OrderListActivity.class);// 提货单
        settingIndexMenu_5("guide:retail:day:statement", R.mipmap.day_statement_order, DayStatementListActivity.class);// 零售日结单
        settingIndexMenu_5("team:target:manager", R.mipmap.target_manager, TargetManagerListActivity.class);// 指标管理
        settingIndexMenu_5("sales:After:Maintenance", R.mipmap.after_sale, ShouhouListActivity.class);// 售后单
        settingIndexMenu_5("product:barcode:contrl:guide", R.mipmap.barcode_manager, BarcodeManagerActivity.class);// 条码管理
        // The second code for TargetManagerListActivity, shown with its own guide_target icon.
        settingIndexMenu_5("team:user:management:guide:objectives", R.mipmap.guide_target, TargetManagerListActivity
                .class);// 导购指标管理
        // The second code for DingHuoOrderListActivity, with the speed_dinghuo_order icon that the
        // manager table also uses for "极速订货".
        settingIndexMenu_5("order:offline:booking2", R.mipmap.speed_dinghuo_order,
                DingHuoOrderListActivity.class);// 订货预订单
        settingIndexMenu_5("appSet:store:location:relocate", R.mipmap.storage_relocate,
                StorageRelocateListActivity.class);// 仓位调整单
        settingIndexMenu_5("b2b:record:list:guide", R.mipmap.opinion_feedback, OpinionFeedbackListActivity.class);//意见反馈
        // The key is matched literally, spelling included, against the menu code it is looked up
        // with.
        settingIndexMenu_5("company:user:sgin", R.mipmap.company_sign_in, CompanySignInListActivity.class);//公司签到


    }

    /**
     * Fills the manager-client icon table, keyed by display label. It clears the map first, so
     * calling it again rebuilds the table from these entries only and drops anything other code
     * added to the public map. Labels must match MenuChildBean.funName exactly, because
     * getMenuId2Icon passes funName to getWorkImgForName unchanged.
     */
    private static void initWorkMenu_mgr() {
        indexImg_mgr.clear();
        // Keys are Chinese display labels, including the mixed "RFM分析". A label not listed gets 0
        // from getWorkImgForName.
        indexImg_mgr.put("会员概况", R.mipmap.huiyuangaikuang);
        indexImg_mgr.put("会员消费报告", R.mipmap.huiyuanxiaofeibaogao);
        indexImg_mgr.put("RFM分析", R.mipmap.rfmfenxi);
        indexImg_mgr.put("订货概览", R.mipmap.dinghuogailan);
        indexImg_mgr.put("分账概览", R.mipmap.fenzhanggailan);
        indexImg_mgr.put("门店概览", R.mipmap.mendiangailan);

        indexImg_mgr.put("订货报告", R.mipmap.dinghuobaogao);
        indexImg_mgr.put("商户行为分析", R.mipmap.shanghuxingweifenxi);
        indexImg_mgr.put("订货配货分析", R.mipmap.dinghuopeihuofenxi);
        indexImg_mgr.put("损耗分析", R.mipmap.sunhaofenxi);
        indexImg_mgr.put("门店客单", R.mipmap.mendiankedan);
        indexImg_mgr.put("商品销量", R.mipmap.shangpinxiaoliang);
        indexImg_mgr.put("品类销量", R.mipmap.pinleixiaoliang);
        indexImg_mgr.put("客户留存", R.mipmap.kehuliucun);

        // These two entries reuse the icons of the "b2b:order" and "order:offline:booking2"
        // workbench codes, so ordering entries show the same images for manager and non-manager
        // clients.
        indexImg_mgr.put("订货订单", R.mipmap.dinghuo_order);
        indexImg_mgr.put("极速订货", R.mipmap.speed_dinghuo_order);

        indexImg_mgr.put("商户档案", R.mipmap.merchant_file);

    }

    /**
     * Returns 0 when the name is absent or null. As in menuId2Icon_5, the second get runs only
     * after a non-null check. For example, "损耗分析" yields R.mipmap.sunhaofenxi and an unlisted
     * label yields 0.
     */
    public static int getWorkImgForName(String name) {
        return indexImg_mgr.get(name) != null ? indexImg_mgr.get(name) : 0;
    }

    //获取首页模块图标
    public static int getMenuId2Icon(MenuChildBean childBean) {
        // The manager client looks icons up by funName, and every other client by funCode. equals
        // is called on App.curClient, so curClient must be set before the first call. For example,
        // a bean with funCode "inventory:need" on a non-manager client resolves to
        // R.mipmap.need_order.
        if (App.curClient.equals(App.Client_mgr))
            return getWorkImgForName(childBean.funName);
        else
            return AppConstants.menuId2Icon_5(childBean.funCode);
    }

    //根据标题获取首页tab对应的Fragment
    public static Fragment getFragmentByTitle(String title) {
        // Each call builds a new fragment, so the caller gets a fresh instance every time. Titles
        // are matched exactly by the string switch. A null title throws NullPointerException, and
        // an unknown title leaves the switch and reaches the blank Fragment at the end.
        switch (title) {
            case "数据":
                return new IndexFragment_5();
            case "工作台":
                // The client checks run in order: manager first, then b2b, and any other client
                // gets the default WorkTableFragment. For example, with curClient equal to
                // App.Client_b2b the first test fails and WorkTableFragment_b2b is returned.
                if (App.curClient.equals(App.Client_mgr))
                    return new WorkTableFragment_mgr();
                if (App.curClient.equals(App.Client_b2b))
                    return new WorkTableFragment_b2b();
                else
                    return new WorkTableFragment();
            case "任务":
                // Only the manager client gets its own task fragment. All other clients share
                // RenWuFragment.
                if (App.curClient.equals(App.Client_mgr))
                    return new RenWuFragment_mgr();
                else
                    return new RenWuFragment();
            case "我的":
                return new MineFragment();
            case "会员":
                return new MemberIndexFragment_5();
            case "扫一扫":
                return new ScanEntranceFragment();
            case "消息":
                // The stored "SP_imType" value decides the message tab. A value of 0 returns the
                // system notification list without checking the login flag.
                int imType = XSharePreferencesUtils.getInt("SP_imType");
                if (imType == 0) {
                    return new SystemNotifyListFragment();
                }
                // For any non-zero type, the chat fragment is returned only when "SP_isImLogin" is
                // true. Otherwise the tab gets a blank Fragment. Both flags are read on each call,
                // so a later call after the flag changes returns the chat fragment.
                boolean isImLogin = XSharePreferencesUtils.getBoolean("SP_isImLogin");
                if (isImLogin) {
                    return new IMChatMainFragment();
                }
                return new Fragment();
            case "橱窗":
                return new ChuchuangFragment();
            case "资讯":
                return new DiscoverFragment();
        }
        // Reached only for titles not matched above. A blank Fragment is returned rather than
        // null.
        return new Fragment();
    }

    /**
     * 根据适配器标识和操作位置获取商品装饰类型
     *
     * @param adapter  适配器标识
     * @param position 操作位置
     * @return 缩小或详情类型
     */
    public static String getProductDecorationType(String adapter, int position) {
        // A null or empty adapter returns "" at once, so the equals calls below never run on null.
        // Any adapter and position pair not listed below also ends with "".
        if (TextUtils.isEmpty(adapter)) return "";
        // Position 3 is tested first, then 4. Every other value, including negatives and anything
        // above 4, goes to the last branch, where only 0, 1 and 2 match. So one adapter can give
        // different types: "check" gives "CheckVouch_Info" at 3, "Dcheckvouch_Classify" at 0 or 1,
        // and "CheckVouch_Product" at 2.
        if (position == 3) {
            // An adapter with no match in this branch falls through to the final return "". For
            // example, ("TAG_Add_New_PanDian", 3) yields "", although that adapter is handled for
            // positions 0 to 2.
            if (adapter.equals("TAG_DingHuo_Commodity_List")) {
                return "B2bOrder_ProductList";
            } else if (adapter.equals("TAG_Add_New_DingHuo_Order")) {
                return "B2b_Confirm_Order";
            } else if (adapter.equals("TAG_Detail_Order_dinghuo")) {//订货查订货单
                return "B2bOrder_Detail";
            } else if (adapter.equals("Tag_DingHuo_Refund_Order")) {//退货申请
                return "Refund_Order_Attrs";
            } else if (adapter.equals("TAG_Need_Order_Detail")) { //详情
                return "DNeed_Detail";
            } else if (adapter.equals("TAG_Cunhuo")) {
                return "Stock_Manage";
            } else if (adapter.equals("TAG_Cunhuo_Stock")) {
                return "Stock_Manage_More";
            } else if (adapter.equals("TAG_Barcode_Manager")) {
                return "Item_Barcode_Manage";
            } else if (adapter.equals("TAG_Allot_Order_Detail")) {
                return "Dallot_Detail";
            } else if (adapter.equals("check")) {
                return "CheckVouch_Info";
            } else if (adapter.equals("TAG_DingHuo_Receiving")) {//查收货单
                return "B2bOrder_receiving";
            }
        } else if (position == 4) { //详情无产品缩小
            // Only three adapters are handled at position 4. "allotOrder" gives "ALLOTORDER" here,
            // the Dallot types at 0 to 2, and "" at 3, because the position 3 branch lists
            // "TAG_Allot_Order_Detail" instead.
            if (adapter.equals("allotOrder")) return "ALLOTORDER"; //调拨单
            else if (adapter.equals("storage")) return "WHSIN"; // 入库
            else if (adapter.equals("outStorage")) return "WHSOUT"; // 出库
        } else {
            // For the check-vouch adapters, positions 0 and 1 both give the classify type. In the
            // other groups below, position 1 has its own item search type.
            if (adapter.equals("TAG_Add_New_PanDian") || adapter.equals("check")) {//新增盘点
                if (position == 0 || position == 1) {//盘点单分类,综合搜索
                    return "Dcheckvouch_Classify";
                } else if (position == 2) {//盘点产品列表
                    return "CheckVouch_Product";
                }
            } else if (adapter.equals("TAG_Add_New_Need") || adapter.equals("TAG_YaohuoOrder_CaoGao")) {//需求单分类,综合搜索,产品列表
                // For example, ("TAG_YaohuoOrder_CaoGao", 1) returns "DNeed_ItemSearch". The same
                // adapter at position 5 reaches no return in this group and ends with "".
                if (position == 0) {
                    return "DNeed_Classify";
                } else if (position == 1) {
                    return "DNeed_ItemSearch";
                } else if (position == 2) {
                    return "DNeed_Product";
                }
            } else if (adapter.equals("TAG_Add_New_DingHuo_Order") ||//新建订货
                    adapter.equals("TAG_Add_New_DingHuo_Order_Type") ||//需求单转订货单
                    adapter.equals("TAG_Add_New_DingHuo_Order_Speed") ||//极速买
                    adapter.equals("TAG_Add_New_DingHuo_Order_Type_Speed")) {//需求转订货单,综合搜索,产品列表
                // Four adapters share the B2bOrder types here. Of the four, only the plain
                // "TAG_Add_New_DingHuo_Order" is also handled at position 3.
                if (position == 0) {
                    return "B2bOrder_Classify";
                } else if (position == 1) {
                    return "B2bOrder_ItemSearch";
                } else if (position == 2) {
                    return "B2bOrder_Product";
                }
            } else if (adapter.equals("allotOrder") || adapter.equals("TAG_Detail_Order_diaobo_Caogao")) {//新建调拨单
                // "TAG_Detail_Order_diaobo_Caogao" gives the same results as "allotOrder" for
                // positions 0 to 2 but has no entry at 4, where it yields "".
                if (position == 0) {
                    return "Dallot_Classify";
                } else if (position == 1) {
                    return "Dallot_ItemSearch";
                } else if (position == 2) {
                    return "Dallot_Product";
                }
            }
        }
        // The common exit for every unmatched combination. Callers receive "" rather than null.
        return "";
    }

    /**
     * 图表类型转换
     *
     * @param chartType 图表类型
     * @return 对应图标资源id
     */
    public static int getResIdByChartType(int chartType) {
        // The initial 0 is always overwritten, because the final else covers every chartType not
        // matched above. The method therefore always returns one of the five chart mipmap ids. For
        // example, chartType 2 gives R.mipmap.chart_bar, while 7 or -1 gives
        // R.mipmap.chart_default.
        int mipmapId = 0;
        if (chartType == 0) {
            mipmapId = R.mipmap.chart_board;
        } else if (chartType == 1) {
            mipmapId = R.mipmap.chart_line;
        } else if (chartType == 2) {
            mipmapId = R.mipmap.chart_bar;
        } else if (chartType == 3) {
            mipmapId = R.mipmap.chart_pie;
        } else {
            mipmapId = R.mipmap.chart_default;
        }
        return mipmapId;
    }

    /*********************************mgr  配置end******************************************/


    /******************************demo model************************************************/
    public static final int PRELOAD_NUM = 3;// 预加载图片数量
    /**
     * DEMO_USERNAME holds its own name as its value, but DEMO_PWD holds "DEMO_PASSWORD". Any code
     * that matches on the string value rather than on the field must use that text.
     */
    public static final String DEMO_USERNAME = "DEMO_USERNAME";
    public static final String DEMO_PWD = "DEMO_PASSWORD";

}
