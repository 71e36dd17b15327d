/*
 * Message object for an event bus: a command string plus at most one payload, chosen by which
 * constructor is called. Each constructor sets the command and its own payload. Every other
 * payload field keeps its default, null for objects and 0 for the program id, so a receiver should
 * read only the getter that matches the command. There are no setters, so these fields cannot
 * change after construction through this class.
 */
package com.evvavo.asana.yogaposes.meditation.entity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.evvavo.asana.yogaposes.meditation.pojo.exercise.ExerciseEntity;
import com.evvavo.asana.yogaposes.meditation.pojo.explore.CategoryExplore;
import com.evvavo.asana.yogaposes.meditation.pojo.program.MyPlanEntity;

import java.util.ArrayList;

public class EventBusEntity {

  /**
   * Command names meant for the command field; the constructors accept any string and do not check
   * it against this list.
   */
  public static final String ON_CREATE_MY_PLAN = "on_create_my_plan";
  public static final String ON_EDIT_PLAN = "on_edit_plan";
  public static final String ON_UPDATE_MY_PLAN_LIST = "on_update_my_plan_list";
  public static final String ON_OPEN_MY_PLAN_DETAIL = "on_open_my_plan_detail";
  public static final String ON_UPDATE_PLAN_DETAIL = "on_update_plan_detail";
  public static final String ON_NETWORK_AVAILABLE = "on_network_available";
  public static final String ON_ADD_EXERCISE_TO_PLAN = "on_add_exercise_to_plan";
  public static final String ON_GO_TO_EXPLORE = "on_go_to_explore";
  public static final String ON_UPDATE_DATA_HOME_FRAGMENT = "on_update_data_home_fragment";
  public static final String ON_OPEN_REPORT = "on_open_report";
  public static final String ON_SETUP_PURCHASE = "on_setup_purchase";
  public static final String ON_OPEN_PROGRAM_SCHEDULE = "on_open_program_schedule";
  public static final String ON_GO_TO_PURCHASE = "on_go_to_purchase";
  public static final String ON_SETUP_PROGRAM_SCHEDULE = "on_setup_program_schedule";
  public static final String ON_OPEN_DETAIL_PROGRAM = "on_open_detail_program";
  public static final String ON_ADD_NEW_PROGRAM = "on_add_new_program";
  public static final String ON_PREMIUM_FRAGMENT_CREATED = "on_premium_fragment_created";
  public static final String ON_OPEN_MORE_PROGRAM = "on_open_more_program";
  public static final String ON_PURCHASED = "on_purchased";
  public static final String ON_PURCHASE = "on_purchase";
  private CategoryExplore mCategoryExplore;
  private ArrayList<ExerciseEntity> mExerciseEntities;
  private MyPlanEntity mMyPlanEntity;
  private String command;
  private String productId;
  private BillingProcessor mBillingProcessor;
  private int mProgramId;

  public EventBusEntity(String vCommand) {
    this.command = vCommand;
  }

  public BillingProcessor getBillingProcessor() {
    return mBillingProcessor;
  }

  public CategoryExplore getCategoryExplore() {
    return mCategoryExplore;
  }

  public String getCommand() {
    return command;
  }

  public ArrayList<ExerciseEntity> getExerciseEntities() {
    return mExerciseEntities;
  }

  public MyPlanEntity getMyPlanEntity() {
    return mMyPlanEntity;
  }

  public String getProductId() {
    return productId;
  }

  public int getProgramId() {
    return mProgramId;
  }

  /**
   * Carries a program id. With any other constructor getProgramId returns 0, so 0 cannot tell a
   * missing id from a real id of 0.
   */
  public EventBusEntity(String vCommand, int vProgramId) {
    this.command = vCommand;
    this.mProgramId = vProgramId;
  }

  public EventBusEntity(String vCommand, MyPlanEntity vMyPlanEntity) {
    this.command = vCommand;
    this.mMyPlanEntity = vMyPlanEntity;
  }

  /**
   * Stores the caller's list reference, so later changes to that list show through
   * getExerciseEntities.
   */
  public EventBusEntity(String vCommand, ArrayList<ExerciseEntity> vExerciseEntities) {
    this.command = vCommand;
    this.mExerciseEntities = vExerciseEntities;
  }

  /**
   * Five two-argument constructors take object payloads and differ only by parameter type, so a
   * call that passes a bare null payload fails to compile as ambiguous; cast the null to pick one.
   */
  public EventBusEntity(String vCommand, String vProductId) {
    this.command = vCommand;
    this.productId = vProductId;
  }

  public EventBusEntity(String vCommand, CategoryExplore vCategoryExplore) {
    this.command = vCommand;
    this.mCategoryExplore = vCategoryExplore;
  }

  public EventBusEntity(String vCommand, BillingProcessor vBillingProcessor) {
    this.command = vCommand;
    this.mBillingProcessor = vBillingProcessor;
  }
}
