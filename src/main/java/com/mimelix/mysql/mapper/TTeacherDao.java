/*
 * Reads, inserts and updates teachers, looks them up by login id or id list, serves admin and
 * dropdown lists, and answers monthly wage queries. Wage queries come in pairs, one taking
 * AdminTeacherWagesFormOld and one taking AdminTeacherWagesForm, each with its own result type.
 * For example, a 30-minute lesson at unit price 200 pays 200 × 30/60 = 100.
 */
package com.mimelix.mysql.mapper;

import com.mimelix.result.admin.TeacherListResult;
import org.apache.ibatis.annotations.Param;
import java.util.List;
import com.mimelix.mysql.domain.TTeacher;
import com.mimelix.form.admin.AdminTeacherWagesForm;
import com.mimelix.form.admin.AdminTeacherWagesFormOld;
import com.mimelix.result.admin.AdminTeacherWagesDetailListResult;
import com.mimelix.result.admin.AdminTeacherWagesDetailListResult2;

public interface TTeacherDao {
	TTeacher findOne(Integer teacherId);

	/** 教师下拉列表(未删除) */
	java.util.List<com.mimelix.result.admin.AdminFindAllTeacherListResult> findAllTeacherList();

	/**
	 * 未删除的老师, 教龄长(开始教学年份早)的在前
	 */
	List<TeacherListResult> findTeacherListResults();
	/**
	 * The id list is bound as teacherIds, so all matching teachers come back in one call.
	 */
	List<TTeacher> findByTeacherIds(@Param("teacherIds") List<Integer> teacherIds);

	int updateByIdSelective(TTeacher record);

	TTeacher findTeacherByLoginId(Integer loginId);

	/** 后台老师列表(未删除): 名模糊, 国家, 分类 */
	List<TTeacher> findTeacherList(@Param("fname") String fname, @Param("lname") String lname,
			@Param("country") Integer country, @Param("fenlei") Integer fenlei);

	/**
	 * 老师工资(旧): 每位老师 date1 所在月计薪的课(正常完成、学生旷课)的课次、课时与工资(单价 × 时长/60)
	 */
	List<AdminTeacherWagesDetailListResult> teacherWageList(AdminTeacherWagesFormOld form);

	/** 老师工资: 同 teacherWageList, 另带机构、管理费与当月实际发放记录 */
	List<AdminTeacherWagesDetailListResult2> teacherWageList2(AdminTeacherWagesForm form);

	/** 老师 date1 所在月每节计薪的课 */
	List<AdminTeacherWagesDetailListResult> findWageDetailsByTeacherId(AdminTeacherWagesFormOld form);

	/** 老师 date1 所在月每节计薪的课 */
	List<AdminTeacherWagesDetailListResult2> findWageDetailsByTeacherId2(AdminTeacherWagesForm form);
	int insertSelective(TTeacher record);
}
