/*
 * Requests the detail of one video by id from the video/detail path and maps the reply into Bean.
 * Bean holds the video's text, counters, flags and lists, with one EpisodesListDTO per entry of
 * episodes_list. Its fields are declared partly before and partly after the accessors, and the
 * accessors follow no set order, which changes nothing in Java. Loosely typed fields are Object or
 * List<?>, so their contents need runtime checks before use.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class VideoDetailApi implements IRequestApi {
	/**
	 * Stays 0 until setId is called; this id and Bean's id are separate fields in separate
	 * classes.
	 */
	private int id;

	public VideoDetailApi setId(int id) {
		this.id = id;
		return this;
	}


	@Override
	public String getApi() {
		return "addons/dramathree/video/detail";
	}

	public static final class Bean {

		private int id;
		private String title;
		private String subtitle;
		private String image;
		/**
		 * start_number and episode_id read as 0 when absent; nothing here checks them against
		 * episodes or the size of episodes_list.
		 */
		private int start_number;
		private int episode_id;
		private String description;
		private int video_type;
		private int episodes;
		private int area_id;
		private String area_text;
		private String category_ids;
		/**
		 * createtime and updatetime are Strings here, while UserApi and VersionApi hold their
		 * times as ints.
		 */
		private String createtime;
		/**
		 * The csj_ and source_novel_ fields, shortplay_id, icp_number and level_label are Objects;
		 * test their runtime type before casting, and expect null when absent.
		 */
		private Object csj_category_id;
		private Object csj_category_name;
		private int csj_status;
		private Object csj_update_time;
		private Object shortplay_id;
		private Object source_novel_author;

		public Object getSourceNovelAuthor() {
			return source_novel_author;
		}

		public Object getSourceNovelName() {
			return source_novel_name;
		}

		public int getStartNumber() {
			return start_number;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public String getTags() {
			return tags;
		}

		/**
		 * Returns List<?>, so elements come back as Object and need a cast; null when the reply
		 * has no tags_arr.
		 */
		public List<?> getTagsArr() {
			return tags_arr;
		}

		public String getTitle() {
			return title;
		}

		public String getUpdatetime() {
			return updatetime;
		}

		public int getVideoType() {
			return video_type;
		}

		public int getViewTime() {
			return view_time;
		}

		public int getViews() {
			return views;
		}

		public int getYearId() {
			return year_id;
		}

		public String getYearText() {
			return year_text;
		}

		public void setAreaId(int area_id) {
			this.area_id = area_id;
		}

		public void setAreaText(String area_text) {
			this.area_text = area_text;
		}

		public void setCategoryIds(String category_ids) {
			this.category_ids = category_ids;
		}

		/**
		 * Accepts any List; nothing checks what element type it holds.
		 */
		public void setCategoryTextArr(List<?> category_text_arr) {
			this.category_text_arr = category_text_arr;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public void setCsjCategoryId(Object csj_category_id) {
			this.csj_category_id = csj_category_id;
		}

		public void setCsjCategoryName(Object csj_category_name) {
			this.csj_category_name = csj_category_name;
		}

		public void setCsjStatus(int csj_status) {
			this.csj_status = csj_status;
		}

		public void setCsjUpdateTime(Object csj_update_time) {
			this.csj_update_time = csj_update_time;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setEpisodeId(int episode_id) {
			this.episode_id = episode_id;
		}

		public void setEpisodes(int episodes) {
			this.episodes = episodes;
		}

		/**
		 * Stores the given list reference itself, so later changes made through the caller's
		 * reference show up here too.
		 */
		public void setEpisodesList(List<EpisodesListDTO> episodes_list) {
			this.episodes_list = episodes_list;
		}

		public int getAreaId() {
			return area_id;
		}

		public void setFavorites(int favorites) {
			this.favorites = favorites;
		}

		public String getAreaText() {
			return area_text;
		}

		public void setFufeiNum(int fufei_num) {
			this.fufei_num = fufei_num;
		}

		public String getCategoryIds() {
			return category_ids;
		}

		public void setGgjsNum(int ggjs_num) {
			this.ggjs_num = ggjs_num;
		}

		public List<?> getCategoryTextArr() {
			return category_text_arr;
		}

		public void setIcpNumber(Object icp_number) {
			this.icp_number = icp_number;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setId(int id) {
			this.id = id;
		}

		public Object getCsjCategoryId() {
			return csj_category_id;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public Object getCsjCategoryName() {
			return csj_category_name;
		}

		public void setIsFavorite(int is_favorite) {
			this.is_favorite = is_favorite;
		}

		public int getCsjStatus() {
			return csj_status;
		}

		public void setLevelLabel(Object level_label) {
			this.level_label = level_label;
		}

		public Object getCsjUpdateTime() {
			return csj_update_time;
		}

		public void setLikes(int likes) {
			this.likes = likes;
		}

		public String getDescription() {
			return description;
		}

		public void setPerformerList(List<?> performer_list) {
			this.performer_list = performer_list;
		}

		public int getEpisodeId() {
			return episode_id;
		}

		/**
		 * An int here, while UnlockApi takes platform as a String, so passing it on needs a
		 * conversion such as String.valueOf.
		 */
		public void setPlatform(int platform) {
			this.platform = platform;
		}

		public int getEpisodes() {
			return episodes;
		}

		public void setShares(int shares) {
			this.shares = shares;
		}

		/**
		 * Returns the stored list itself, so a caller that modifies it changes this Bean's data;
		 * null when the reply had no episodes_list.
		 */
		public List<EpisodesListDTO> getEpisodesList() {
			return episodes_list;
		}

		public void setShortplayId(Object shortplay_id) {
			this.shortplay_id = shortplay_id;
		}

		public int getFavorites() {
			return favorites;
		}

		public void setSourceNovelAuthor(Object source_novel_author) {
			this.source_novel_author = source_novel_author;
		}

		public int getFufeiNum() {
			return fufei_num;
		}

		public void setSourceNovelName(Object source_novel_name) {
			this.source_novel_name = source_novel_name;
		}

		public int getGgjsNum() {
			return ggjs_num;
		}

		public void setStartNumber(int start_number) {
			this.start_number = start_number;
		}

		public Object getIcpNumber() {
			return icp_number;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}

		public int getId() {
			return id;
		}

		public void setTags(String tags) {
			this.tags = tags;
		}

		public String getImage() {
			return image;
		}

		public void setTagsArr(List<?> tags_arr) {
			this.tags_arr = tags_arr;
		}

		public int getIsFavorite() {
			return is_favorite;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public Object getLevelLabel() {
			return level_label;
		}

		public void setUpdatetime(String updatetime) {
			this.updatetime = updatetime;
		}

		public int getLikes() {
			return likes;
		}

		public void setVideoType(int video_type) {
			this.video_type = video_type;
		}

		public List<?> getPerformerList() {
			return performer_list;
		}

		public void setViewTime(int view_time) {
			this.view_time = view_time;
		}

		public int getPlatform() {
			return platform;
		}

		public void setViews(int views) {
			this.views = views;
		}

		public int getShares() {
			return shares;
		}

		public void setYearId(int year_id) {
			this.year_id = year_id;
		}

		public Object getShortplayId() {
			return shortplay_id;
		}

		public void setYearText(String year_text) {
			this.year_text = year_text;
		}

		/**
		 * Declared after the accessors but ordinary instance fields, the same as those at the top
		 * of the class.
		 */
		private int year_id;
		private String year_text;
		private Object icp_number;
		private String tags;
		private List<?> tags_arr;
		private List<?> category_text_arr;
		private List<EpisodesListDTO> episodes_list;
		private Object level_label;
		private int view_time;
		private int views;
		private int likes;
		private int shares;
		private int favorites;
		private String updatetime;
		/**
		 * An absent is_favorite reads as 0, the same as a sent 0.
		 */
		private int is_favorite;
		private List<?> performer_list;
		private int platform;
		private Object source_novel_name;
		/**
		 * fufei_num and ggjs_num are held as given; they are not derived from episodes_list here.
		 */
		private int fufei_num;
		private int ggjs_num;

		/**
		 * One entry of episodes_list; it carries both id and vid as separate ints, with getters
		 * and setters for every field.
		 */
		public static class EpisodesListDTO {

			private int id;
			private String name;
			private int duration;
			/**
			 * price and vprice are separate ints; nothing here derives one from the other.
			 */
			private int price;
			private String createtime;
			private int views;
			private int likes;
			private int shares;
			private int favorites;
			private String updatetime;
			private int vprice;
			/**
			 * jiesuo reads as 0 when absent; ji and name are separate Strings.
			 */
			private int jiesuo;
			private String ji;
			private String url;
			private String image;

			public void setJiesuo(int jiesuo) {
				this.jiesuo = jiesuo;
			}

			public void setLikes(int likes) {
				this.likes = likes;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setPrice(int price) {
				this.price = price;
			}

			public void setShares(int shares) {
				this.shares = shares;
			}

			public void setUpdatetime(String updatetime) {
				this.updatetime = updatetime;
			}

			public void setUrl(String url) {
				this.url = url;
			}

			public void setVid(int vid) {
				this.vid = vid;
			}

			public void setViews(int views) {
				this.views = views;
			}

			public void setVprice(int vprice) {
				this.vprice = vprice;
			}

			/**
			 * Declared after its setter, which Java allows; it reads as 0 until set.
			 */
			private int vid;


			/**
			 * Both default to 0 when the reply omits them.
			 */
			private int is_favorite;
			private int is_like;

			public String getCreatetime() {
				return createtime;
			}

			public int getDuration() {
				return duration;
			}

			public int getFavorites() {
				return favorites;
			}

			public int getId() {
				return id;
			}

			public String getImage() {
				return image;
			}

			public int getIsFavorite() {
				return is_favorite;
			}

			public int getIsLike() {
				return is_like;
			}

			public String getJi() {
				return ji;
			}

			public int getJiesuo() {
				return jiesuo;
			}

			public int getLikes() {
				return likes;
			}

			public String getName() {
				return name;
			}

			public int getPrice() {
				return price;
			}

			public int getShares() {
				return shares;
			}

			public String getUpdatetime() {
				return updatetime;
			}

			public String getUrl() {
				return url;
			}

			public int getVid() {
				return vid;
			}

			public int getViews() {
				return views;
			}

			public int getVprice() {
				return vprice;
			}

			public void setCreatetime(String createtime) {
				this.createtime = createtime;
			}

			public void setDuration(int duration) {
				this.duration = duration;
			}

			public void setFavorites(int favorites) {
				this.favorites = favorites;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setImage(String image) {
				this.image = image;
			}

			public void setIsFavorite(int is_favorite) {
				this.is_favorite = is_favorite;
			}

			public void setIsLike(int is_like) {
				this.is_like = is_like;
			}

			public void setJi(String ji) {
				this.ji = ji;
			}
		}
	}
}
