/*
 * Builds demo exam data in the same Observable<Response<ExamData>> form that ApiService.myExamList
 * returns, so it can take that call's place. On each subscription it builds new data, emits one
 * response and then completes.
 */
package com.prilalio.api;

import com.prilalio.model.ExamData;
import com.prilalio.rx.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Random;

/**
 * 演示数据
 */
public class DemoApiService {

    public Observable<Response<ExamData>> examData() {
        return Observable.create(new ObservableOnSubscribe<Response<ExamData>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<ExamData>> emitter) throws Exception {
                Response<ExamData> response = new Response<>();
                ExamData examData = new ExamData();
                examData.examList = new ArrayList<>();
                // Adds five exams that share the same name, count and date. Each rate is 50.23
                // plus a random int from 0 to 29, giving 50.23 to 79.23, and manulAdd is randomly
                // true or false.
                for (int i = 0; i < 5; i++) {
                    ExamData.Exam exam = new ExamData.Exam();
                    exam.name = "2018高三第一次月考";
                    exam.peopleCount = "100";
                    exam.time = "2018年3月1日";
                    exam.rate = 50.23 + new Random().nextInt(30);
                    exam.manulAdd = new Random().nextBoolean();
                    examData.examList.add(exam);
                }
                examData.collegeEntranceExam = new ExamData.Exam();
                examData.collegeEntranceExam.name = "高考成绩";
                examData.collegeEntranceExam.peopleCount = "9000";
                examData.collegeEntranceExam.time = "2018年6月8日";
                examData.collegeEntranceExam.rate = 80.8;

                // Chained setters set the status to 1 and attach examData. The item is emitted
                // once with onNext, then onComplete ends the stream.
                response.setStatus(1).setData(examData);
                emitter.onNext(response);
                emitter.onComplete();
            }
        });
    }

}
