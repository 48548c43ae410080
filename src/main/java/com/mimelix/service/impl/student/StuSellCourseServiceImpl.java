/*
 * Student-facing course sales service: it builds the sales list (banners plus courses) and the
 * course detail view (course fields plus image URLs), creates and pays course orders, lists a
 * student's orders by status, and renews an order by cloning it into a new unpaid one. New and
 * renewed orders get an order number made from the current time to the minute. Paying and renewing
 * both pass the student and order to a background thread that emails the student and logs the
 * email, outside the calling transaction.
 */
package com.mimelix.service.impl.student;

import com.mimelix.constant.MimelixConstant;
import com.mimelix.mysql.domain.TBanner;
import com.mimelix.mysql.domain.TLogin;
import com.mimelix.mysql.domain.TSellCourse;
import com.mimelix.mysql.domain.TSellCourseImg;
import com.mimelix.mysql.domain.TSellCourseOrder;
import com.mimelix.mysql.domain.TSendEmailRecord;
import com.mimelix.mysql.domain.TStudent;
import com.mimelix.mysql.domain.TStudentConsultant;
import com.mimelix.mysql.mapper.TSendEmailRecordDao;
import com.mimelix.mysql.mapper.TStudentDao;
import com.mimelix.otherbean.UserDto;
import com.mimelix.result.student.SellCourseDetailResult;
import com.mimelix.result.student.SellCourseListResult;
import com.mimelix.result.student.SellCourseOrderListResult;
import com.mimelix.service.TBannerService;
import com.mimelix.service.TLoginService;
import com.mimelix.service.TSellCourseImgService;
import com.mimelix.service.TSellCourseOrderService;
import com.mimelix.service.TSellCourseService;
import com.mimelix.service.TStudentConsultantService;
import com.mimelix.service.student.StuSellCourseService;
import com.mimelix.serviceUtils.MimelixEmailMessageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("stuSellCourseService")
public class StuSellCourseServiceImpl implements StuSellCourseService{
@Autowired
private TBannerService tBannerService;

@Autowired
private TSellCourseService tSellCourseService;

@Autowired
private TSellCourseImgService tSellCourseImgService;

@Autowired
private TSellCourseOrderService tSellCourseOrderService;

@Autowired
private TLoginService tLoginService;

@Autowired
private TStudentConsultantService tStudentConsultantService;

/**
 * Looks up students by login id when creating and paying orders, and by student id when renewing.
 */
@Autowired
private TStudentDao tStudentDao;

/**
 * Written only from the background email thread, one row per email sent.
 */
@Autowired
private TSendEmailRecordDao tSendEmailRecordDao;

	/**
	 * 售卖课程列表
	 */
	@Override
	public SellCourseListResult sellCourseList() {
		// Both lists start empty, so the result holds empty lists rather than null when a service
		// returns null or nothing.
		SellCourseListResult sellCourseListResult = new SellCourseListResult();
		List<SellCourseListResult.Banner> bannerList = new ArrayList<>();
		List<SellCourseListResult.SellCourse> sellCourseList = new ArrayList<>();
		List<TBanner> tBannerList = tBannerService.findAllList();
		if(tBannerList != null && tBannerList.size() > 0){
			for (TBanner tBanner : tBannerList) {
				// Banner and SellCourse are inner classes, so each instance is created through the
				// outer result object.
				SellCourseListResult.Banner banner = sellCourseListResult.new Banner();
				banner.setImg(tBanner.getImg());
				banner.setUrl(tBanner.getUrl());
				banner.setName(tBanner.getName());
				bannerList.add(banner);
			}
		}
		List<TSellCourse> tSellCourseList = tSellCourseService.findAllList();
		if(tSellCourseList != null && tSellCourseList.size() > 0){
			for (TSellCourse tSellCourse : tSellCourseList) {
				SellCourseListResult.SellCourse sellCourse = sellCourseListResult.new SellCourse();
				// Spring copies only properties with matching names and compatible types; other
				// target fields keep their defaults.
				BeanUtils.copyProperties(tSellCourse, sellCourse);
				sellCourseList.add(sellCourse);
			}
		}
		sellCourseListResult.setBannerList(bannerList);
		sellCourseListResult.setSellCourseList(sellCourseList);
		return sellCourseListResult;
	}

	/**
	 * 售卖课程详情
	 */
	@Override
	public SellCourseDetailResult sellCourseDetail(Integer id) {
		SellCourseDetailResult sellCourseDetailResult = new SellCourseDetailResult();
		List<String> imgList = new ArrayList<>();
		TSellCourse tSellCourse = tSellCourseService.findOne(id);
		// If findOne returns null for an unknown id, Spring's copyProperties rejects the null
		// source with an IllegalArgumentException.
		BeanUtils.copyProperties(tSellCourse, sellCourseDetailResult);
		// Only each image's URL is kept, in the order the service returns the images.
		List<TSellCourseImg> tSellCourseImgList = tSellCourseImgService.findListBySellCourseId(id);
		if(tSellCourseImgList != null && tSellCourseImgList.size() > 0){
			for (TSellCourseImg tSellCourseImg : tSellCourseImgList) {
				imgList.add(tSellCourseImg.getImg());
			}
		}
		sellCourseDetailResult.setImgList(imgList);
		return sellCourseDetailResult;
	}

	/**
	 * 创建课程订单
	 */
	@Transactional(rollbackFor = { Throwable.class }, propagation = Propagation.REQUIRED)
	@Override
	public Integer createSellCourseOrder(Integer id, UserDto userDto) {
		TSellCourseOrder tSellCourseOrder = new TSellCourseOrder();
		// Gives ten digits: two-digit year, month, day, hour and minute.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");
		TStudent student = tStudentDao.findStudentByLoginId(userDto.getLoginId());
		//获取课程
		TSellCourse tSellCourse = tSellCourseService.findOne(id);
		tSellCourseOrder.setSellCourseId(tSellCourse.getId());
		//价格
		tSellCourseOrder.setPrice(tSellCourse.getPrice());
		// Status 0 and pay type 0 are the unpaid state; paySuccess later sets status 1 and the
		// chosen pay type.
		tSellCourseOrder.setStatus(0);
		tSellCourseOrder.setPayType(0);
		//学生姓名
		tSellCourseOrder.setName(student.getRealName());
		//课程名称
		tSellCourseOrder.setSellCourseName(tSellCourse.getName());
		tSellCourseOrder.setImg(tSellCourse.getImg());
		//学生电话
		tSellCourseOrder.setMobile(student.getPhone());
		//下单时间作为订单号
		tSellCourseOrder.setOrderNo(sdf.format(new Date()));
		tSellCourseOrder.setCreater(student.getRealName());
		tSellCourseOrder.setStudentId(student.getStuId());
		// The course's payment options are copied onto the order, so the order carries them.
		tSellCourseOrder.setAlipay(tSellCourse.getAlipay());
		tSellCourseOrder.setUnionpay(tSellCourse.getUnionpay());
		tSellCourseOrder.setWechatpay(tSellCourse.getWechatpay());
		// The id returned below is read from the entity after the insert, so it relies on the
		// insert writing the generated key back into it.
		tSellCourseOrderService.insertSelective(tSellCourseOrder);
		return tSellCourseOrder.getId();
	}

	/**
	 * 订单支付成功
	 */
	@Transactional(rollbackFor = { Throwable.class }, propagation = Propagation.REQUIRED)
	@Override
	public String paySuccess(Integer id, Integer payType, UserDto userDto) {
		TSellCourseOrder tSellCourseOrder = tSellCourseOrderService.findOne(id);
		//修改状态
		tSellCourseOrder.setStatus(1);
		tSellCourseOrder.setPayType(payType);
		// The selective update writes the new status and pay type along with the order's other
		// loaded fields.
		tSellCourseOrderService.updateByIdSelective(tSellCourseOrder);
		TStudent student = tStudentDao.findStudentByLoginId(userDto.getLoginId());
		// The email runs on its own thread, so this method returns before the email is sent, and a
		// failure there does not roll back the status change.
		sendStudentByGoOnClassPaysuccess(student, tSellCourseOrder);
		return "支付成功";
	}

	/**
	 * 用户付费订单列表
	 */
	@Override
	public SellCourseOrderListResult orderList(Integer status, UserDto student) {
		SellCourseOrderListResult result = new SellCourseOrderListResult();
		// The status filter is passed through unchanged and echoed back in the result.
		List<TSellCourseOrder> courseOrderList = tSellCourseOrderService.orderList(status,student.getStuId());
		result.setStatus(status);
		result.setOrderList(courseOrderList);
		return result;
	}
	
	/**
	 * 续费课程
	 */
	@Transactional(rollbackFor = { Throwable.class }, propagation = Propagation.REQUIRED)
	@Override
	public String renewCourse(Integer id, UserDto user) {
		// Unlike the other methods, the student is found by student id rather than login id.
		TStudent student = tStudentDao.findOne(user.getStuId());
		TSellCourseOrder newOrder = new TSellCourseOrder();
		TSellCourseOrder oldOrder = tSellCourseOrderService.findOne(id);
		// Every field is copied, including course id, price, pay type and payment options. Below,
		// the id is cleared so the insert creates a new row, and the status is reset to unpaid.
		BeanUtils.copyProperties(oldOrder, newOrder);
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm");
		newOrder.setId(null);
		newOrder.setStatus(0);
		newOrder.setOrderNo(sdf.format(new Date()));
		newOrder.setCreateTime(new Date());
		newOrder.setCreater(student.getRealName());
		tSellCourseOrderService.insertSelective(newOrder);
		// The new unpaid order gets the same email as a completed payment.
		sendStudentByGoOnClassPaysuccess(student,newOrder);
		return "续费成功,请缴费然后点击支付成功后联系课程顾问生成课程！";
	}

	
	/**
	 * 买课发送邮件
	 */
	private void sendStudentByGoOnClassPaysuccess(TStudent student, TSellCourseOrder newOrder) {
		// A new thread is started on each call. An exception inside it ends only that thread and
		// never reaches the caller.
		new Thread(new Runnable() {
			@Override
			public void run() {
				SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
				// The login name is used as the student's email address.
				TLogin tLogin = tLoginService.findOne(student.getLoginId());
				TStudentConsultant tStudentConsultant = tStudentConsultantService.findByStudentId(student.getStuId());
				TSellCourse tSellCourse = tSellCourseService.findOne(newOrder.getSellCourseId());
				// Without a consultant, no email is sent and no record is written.
				if(tStudentConsultant != null){
					// The hour count passed is purchased plus bonus hours, for example 20 plus 4
					// gives 24.
					MimelixEmailMessageUtils.sendStudentByGoOnClassPaysuccess(tLogin.getLoginName(),student,tStudentConsultant,sdf.format(new Date()),newOrder,tSellCourse,tSellCourse.getHour()+tSellCourse.getPresentHour());			
					TSendEmailRecord tSendEmailRecord = new TSendEmailRecord();
					tSendEmailRecord.setUserType(MimelixConstant.SendEmailUserType.STUDENT);
					tSendEmailRecord.setEmail(tLogin.getLoginName());
					tSendEmailRecord.setEmailType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_GO_ON_CLASS_PAY_SUCCESS);
					tSendEmailRecord.setRecordType(MimelixConstant.SendEmailType.SEND_STUDENT_BY_GO_ON_CLASS_PAY_SUCCESS);
					// The record stores the order id in cid, with teacher id 0.
					tSendEmailRecord.setCid(newOrder.getId());
					tSendEmailRecord.setStuId(student.getStuId());
					tSendEmailRecord.setTeacherId(0);
					tSendEmailRecordDao.insertSelective(tSendEmailRecord);
				}
			}
		}).start();
	}

}
